/*
 * Shows news items in a horizontal strip, each row inflated from the shared slider layout with the
 * image loaded from image_url through normalImages and the title as caption. No item is skipped,
 * so the number of rows always matches the list size. Tapping an image passes the whole
 * NewsFeedItem to the optional callback. The receiver can then act on any of its fields without
 * another lookup.
 */
package com.taltenor.vanilla.radioapp.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.normalImages
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem

class NewsHorizontalAdapter(
        horizontalList: List<NewsFeedItem>,
        context: Context,
        private val repoClickCallback:  ((NewsFeedItem) -> Unit)?
) : RecyclerView.Adapter<NewsHorizontalAdapter.MyViewHolder>() {

    /**
     * Replaced by the constructor's list in the init block. getItemCount reads its size.
     */
    var horizontalList: List<NewsFeedItem> = emptyList()
    internal var context: Context

    override fun getItemCount(): Int {
        return horizontalList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.horizontal_recycle_slider, parent, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        context.normalImages(horizontalList[position].image_url,holder.imageView)
        holder.txtview.text = horizontalList[position].title
        holder.imageView.setOnClickListener{
            val model = horizontalList[position]
            // Hands over the full item bound to this row. With a null callback nothing happens.
            repoClickCallback?.invoke(model)  }
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var imageView: ImageView
        internal var txtview: TextView

        init {
            imageView = view.findViewById(R.id.imageview)
            txtview = view.findViewById(R.id.txtview)

        }
    }

    /**
     * Runs after the property initializers, so the emptyList default is overwritten with the
     * passed list.
     */
    init {

        this.horizontalList = horizontalList
        this.context = context
    }
}

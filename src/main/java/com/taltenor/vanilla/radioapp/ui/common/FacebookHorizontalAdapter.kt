/*
 * Shows recent social posts in a horizontal strip, each row inflated from the shared slider layout
 * with the post's image loaded through normalImages and its text shown below. Every item in the
 * list gets a visible row; nothing is filtered out. Tapping a row's image reports only its adapter
 * position, so the receiver must look the post up in its own copy of the list.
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
import com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed

class FacebookHorizontalAdapter(
        horizontalList: List<RecentSocialPostsFeed>,
        context: Context,
        private val repoClickCallback:  ((Int) -> Unit)?
) : RecyclerView.Adapter<FacebookHorizontalAdapter.MyViewHolder>() {

    /**
     * Filled from the constructor argument by the init block. getItemCount reads its size, so rows
     * exist only for items in this list.
     */
    var horizontalList: List<RecentSocialPostsFeed> = emptyList()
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
        context.normalImages(horizontalList[position].image,holder.imageView)
        holder.txtview.text = horizontalList[position].text
        holder.imageView.setOnClickListener{
            val model = horizontalList[position]
            // Passes the position captured when this row was bound. If no callback was given, the
            // tap is ignored.
            repoClickCallback?.invoke(position)  }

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
     * Runs after the property initializers, so the passed list replaces the emptyList default.
     */
    init {

        this.horizontalList = horizontalList
        this.context = context
    }
}

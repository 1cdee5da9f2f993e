/*
 * Shows gallery items in a horizontal strip, each row inflated from the shared slider layout with
 * the image loaded from image_url through normalImages and the title as caption. Every item in the
 * list is shown. Tapping an image reports the item's String id rather than the item itself. The
 * receiver therefore needs only the id to open the matching gallery.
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
import com.taltenor.vanilla.radioapp.vo.GalleryFeedItem

class GalleryHorizontalAdapter(
        horizontalList: List<GalleryFeedItem>,
        context: Context,
        private val repoClickCallback: ((String) -> Unit)?
) : RecyclerView.Adapter<GalleryHorizontalAdapter.MyViewHolder>() {

    /**
     * Set from the constructor argument in the init block. Its size drives getItemCount.
     */
    var horizontalList: List<GalleryFeedItem> = emptyList()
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
            // Only the id string leaves the adapter. A null callback makes the tap a no-op.
            repoClickCallback?.invoke(horizontalList[position].id)  }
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
     * Runs after the property initializers, so the passed list overrides the emptyList default.
     */
    init {

        this.horizontalList = horizontalList
        this.context = context
    }
}

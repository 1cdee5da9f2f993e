/*
 * Shows video feed items as a horizontal row of image-and-title tiles. Tapping a tile's image
 * passes that item's video_id to the optional callback. Items that lack a video_id or an image_url
 * are not removed from the list; their tile is hidden and shrunk to zero size, so the item count
 * still equals the list size. Each holder keeps the layout params it was inflated with, so a
 * recycled tile that was collapsed can be shown again.
 */
package com.taltenor.vanilla.radioapp.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.normalImages
import com.taltenor.vanilla.radioapp.vo.VideoFeedItem

class VideoHorizontalAdapter(horizontalList: List<VideoFeedItem>, internal var context: Context, private val repoClickCallback: ((String) -> Unit)?): RecyclerView.Adapter<VideoHorizontalAdapter.MyViewHolder>() {
    /**
     * Plain field with no custom setter, so assigning a new list does not refresh the adapter by
     * itself.
     */
    var horizontalList = emptyList<VideoFeedItem>()


    init {
        this.horizontalList = horizontalList
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var imageView: ImageView = view.findViewById<View>(R.id.imageview) as ImageView
        internal var txtview: TextView = view.findViewById<View>(R.id.txtview) as TextView


        internal var linearView: LinearLayout = view.findViewById<View>(R.id.recentlyLayout) as LinearLayout
        /**
         * Captured once, before any collapse, so it still holds the inflated size after the
         * zero-size params have been applied to this view.
         */
        internal val linearParams: ViewGroup.LayoutParams = linearView.layoutParams
    }

    override fun getItemCount(): Int {
        return horizontalList.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_recycle_slider, parent, false)
        return MyViewHolder(view)
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Both fields must be non-null. The video_id!! in the click listener depends on this
        // check.
        if (horizontalList.get(position).video_id != null && horizontalList.get(position).image_url != null) {
            holder.linearView.visibility = View.VISIBLE
            // Restores the saved params in case this recycled holder was collapsed for an earlier
            // item.
            holder.linearView.setLayoutParams(holder.linearParams)
            context.normalImages(horizontalList.get(position).image_url, holder.imageView)
            holder.txtview.setText(horizontalList.get(position).title)
            // The listener is set again on every bind, replacing the one left on the recycled
            // view.
            holder.imageView.setOnClickListener {
                val item = horizontalList.get(position)

                repoClickCallback?.invoke(horizontalList.get(position).video_id!!)

            }
        } else {
            // Hiding the tile alone is not enough. Zero-by-zero params also remove its space, and
            // the visible branch undoes this with the saved params.
            val params = LinearLayout.LayoutParams(0, 0)
            holder.linearView.visibility = View.GONE
            holder.linearView.setLayoutParams(params)
        }
    }
}

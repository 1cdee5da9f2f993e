/*
 * Binds gallery images into a horizontal RecyclerView: each row inflates
 * horizontal_recycle_slider, loads the image's medium URL with normalImages and shows its title as
 * plain text. A tap on the image reports the row's position rather than the item, so the receiver
 * has to index into the same list to find the image.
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
import com.taltenor.vanilla.radioapp.vo.GalleryImage

/**
 * Horizontal slider adapter for gallery images
 */
class ShowGalleryHorizontalAdapter(
    var horizontalList: List<GalleryImage>,
    internal var context: Context,
    private val repoClickCallback: ((Int) -> Unit)?
) :
    RecyclerView.Adapter<ShowGalleryHorizontalAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return horizontalList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowGalleryHorizontalAdapter.MyViewHolder {
        val itemview = LayoutInflater.from(parent.context)
            .inflate(R.layout.horizontal_recycle_slider, parent, false)
        return MyViewHolder(itemview)
    }

    override fun onBindViewHolder(holder: ShowGalleryHorizontalAdapter.MyViewHolder, position: Int) {
        // Only the medium size of image_url is loaded into the slider.
        context.normalImages(horizontalList[position].image_url.medium ,holder.imageView)
        holder.txtview.setText(horizontalList[position].title)
        // The callback receives the position captured when this row was bound; with a null
        // callback the tap is ignored.
        holder.imageView.setOnClickListener {
            val image  = horizontalList[position]
            repoClickCallback?.let{
                it(position)
            }
        }

    }


    /**
     * Caches the image and text views of the shared slider layout so binding does not search the
     * row again.
     */
    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal var imageView: ImageView = v.findViewById(R.id.imageview) as ImageView
        internal var txtview: TextView = v.findViewById(R.id.txtview) as TextView
    }
}

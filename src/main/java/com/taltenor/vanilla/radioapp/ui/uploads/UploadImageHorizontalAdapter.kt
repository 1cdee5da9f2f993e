/*
 * Shows the chosen images as a horizontal strip and keeps one of them marked with a border.
 * rowIndex holds the marked position. A tap stores the new position, redraws every row so the old
 * border goes away, and passes the position to the callback. Each image is loaded with Glide from
 * its originalPath as a file Uri.
 */
package com.taltenor.vanilla.radioapp.ui.uploads

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taltenor.vanilla.radioapp.R
import com.kbeanie.multipicker.api.entity.ChosenImage
import timber.log.Timber
import java.io.File

/**
 * UploadImageHorizontalAdapter adapter to show selected images in horizontal RecyclerView
 */
class UploadImageHorizontalAdapter(
        var horizontalList: ArrayList<ChosenImage>,
        internal var context: Context, private val repoClickCallback : ((Int) -> Unit)?
) : RecyclerView.Adapter<UploadImageHorizontalAdapter.MyViewHolder>() {
    /**
     * Starts at 0, so the first image is bordered before any tap.
     */
    private var rowIndex: Int = 0

    override fun getItemCount(): Int {
        return horizontalList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.image_upload_slider_item, parent, false)

        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val selectedImage = horizontalList[position]
        selectedImage.let {
            // A null originalPath skips the load, and the view keeps whatever image it already
            // had.
            it.originalPath?.run {
                Timber.d("ORGINAL FILE PATH $this")
                Glide.with(context).load(Uri.fromFile(File(this))).into(holder.imageView)
            }
        }

        holder.imageView.setOnClickListener {
            rowIndex = position
            // Every row is rebound because the position that was bordered before is not kept.
            notifyDataSetChanged()
            var selectedImage = horizontalList[position]
            repoClickCallback?.invoke(position)
        }
        if (rowIndex == position) {
            holder.imageView.setBackgroundResource(R.drawable.image_border)
        } else {
            holder.imageView.setBackgroundResource(R.drawable.image_no_border)
        }

    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var imageView: ImageView = view.findViewById(R.id.imageview) as ImageView

    }
}

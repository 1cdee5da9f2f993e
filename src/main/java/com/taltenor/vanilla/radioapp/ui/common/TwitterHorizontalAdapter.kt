/*
 * Binds recent social posts into a horizontal RecyclerView using the same
 * horizontal_recycle_slider layout as the gallery slider. Each row loads the post's image with
 * normalImages and shows its text unparsed, unlike the HTML titles of the home news slider. A tap
 * on the image reports only the row's position to the optional callback.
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

/**
 * Horizontal slider adapter for recent social posts
 */
class TwitterHorizontalAdapter(
    var horizontalList: List<RecentSocialPostsFeed>,
    internal var context: Context,
    private val repoClickCallback: ((Int) -> Unit)?
) :
    RecyclerView.Adapter<TwitterHorizontalAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return horizontalList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterHorizontalAdapter.MyViewHolder {
        val itemview = LayoutInflater.from(parent.context)
            .inflate(R.layout.horizontal_recycle_slider, parent, false)
        return MyViewHolder(itemview)
    }

    override fun onBindViewHolder(holder: TwitterHorizontalAdapter.MyViewHolder, position: Int) {
        context.normalImages(horizontalList[position].image ,holder.imageView)
        // The post text is set as given, so any markup in it appears as literal characters.
        holder.txtview.setText(horizontalList[position].text)
        // The position is the one captured when this row was bound; a null callback turns the tap
        // into a no-op.
        holder.imageView.setOnClickListener {
            val feed  = horizontalList[position]
            repoClickCallback?.let{
                it(position)
            }
        }
    }


    /**
     * Looks up the view ids of the shared slider layout once per inflated row.
     */
    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal var imageView: ImageView = v.findViewById(R.id.imageview) as ImageView
        internal var txtview: TextView = v.findViewById(R.id.txtview) as TextView
    }
}

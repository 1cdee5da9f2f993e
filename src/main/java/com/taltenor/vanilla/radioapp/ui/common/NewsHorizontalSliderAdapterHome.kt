/*
 * Binds a list of news feed items into a horizontal RecyclerView for the home screen. Each row
 * inflates horizontal_recycle_slider_home, loads the item's image_url through roundImages and
 * renders its title as HTML. A tap on the image passes the NewsFeedItem at that row to the
 * optional callback.
 */
package com.taltenor.vanilla.radioapp.ui.common

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.roundImages
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem

/**
 * Horizontal Slider adapter used for slider in home screen
 */
class NewsHorizontalSliderAdapterHome(
    var horizontalList: List<NewsFeedItem>,
    internal var context: Context,
    private val hideSliderTitle : Boolean = false,
    private val repoClickCallback: ((NewsFeedItem) -> Unit)?
) :
    RecyclerView.Adapter<NewsHorizontalSliderAdapterHome.MyViewHolder>() {

    override fun getItemCount(): Int {
        return horizontalList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsHorizontalSliderAdapterHome.MyViewHolder {
        val itemview = LayoutInflater.from(parent.context)
            .inflate(R.layout.horizontal_recycle_slider_home, parent, false)
        return MyViewHolder(itemview)
    }

    override fun onBindViewHolder(holder: NewsHorizontalSliderAdapterHome.MyViewHolder, position: Int) {
        context.roundImages(horizontalList[position].image_url ,holder.imageView)
        // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices use the
        // one-argument form; both turn tags in the title into styled text instead of showing them
        // raw.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.txtview.setText(Html.fromHtml(horizontalList[position].title,Html.FROM_HTML_MODE_COMPACT))
        } else {
            holder.txtview.setText(Html.fromHtml(horizontalList[position].title))
        }

        // The listener is replaced on every bind and captures that bind's position; the item is
        // read from horizontalList when the tap happens, and a null callback makes the tap do
        // nothing.
        holder.imageView.setOnClickListener {
            val item  = horizontalList[position]
            repoClickCallback?.let{
                it(item)
            }
        }
    }


    /**
     * Looks up the image and text views once per inflated row so that each bind only sets their
     * content.
     */
    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal var imageView: ImageView = v.findViewById(R.id.imageview) as ImageView
        internal var txtview: TextView = v.findViewById(R.id.txtview) as TextView
    }
}

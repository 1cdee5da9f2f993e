/*
 * Supplies the pages of a carousel, each wrapping one news feed item shown as a rounded image with
 * its title rendered from HTML. setData replaces the whole page list and redraws. The carousel
 * then reads the page count, inflates holders from one layout and binds each by position. Pressing
 * an image stops the carousel's animation, and releasing it hands the item to the optional
 * callback.
 */
package com.taltenor.vanilla.radioapp.ui.home.slider

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.roundImages
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem

// for custom view holder
class PageCarouselAdapter(
    internal var context: Context,
    internal var carouselView: CarouselView,
    internal var hideSliderTitle: Boolean,
    private val repoClickCallback: ((NewsFeedItem) -> Unit)?
) : CarouselAdapter<PageCarouselAdapter.ViewHolder>() {

    /**
     * getPageCount and onBindPageViewHolder both read this list, so it should change only through
     * setData to stay in step with the notify call.
     */
    private val  data:MutableList<Page> = mutableListOf()

    /**
     * Items are copied in, so later edits to the caller's list don't reach the adapter; an empty
     * list gives zero pages.
     */
    fun setData(data: List<Page>) {
        this.data.clear()
        this.data.addAll(data)

        notifyDataSetChanged()
    }
    override fun onCreatePageViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.horizontal_recycle_slider_mega_home, parent, false)
        return ViewHolder(view)
    }

    override fun onBindPageViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getPageCount(): Int { return data.size }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val backgroundImageView: ImageView = itemView.findViewById(R.id.imageview)
        private val contentTextView : TextView = itemView.findViewById(R.id.txtview)

        fun bind(page: Page) {

            context.roundImages(page.newsFeedItem.image_url ,backgroundImageView)

            // The mode flag of Html.fromHtml exists only from API 24 (N), so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentTextView.text = Html.fromHtml(page.newsFeedItem.title,
                        Html.FROM_HTML_MODE_COMPACT)
            } else{
                contentTextView.text = Html.fromHtml(page.newsFeedItem.title)
            }

            // Visibility is set in both branches because recycled holders would otherwise keep the
            // previous page's state.
            if(hideSliderTitle){
                contentTextView.visibility = View.GONE
            } else {
                contentTextView.visibility = View.VISIBLE
            }


            // Returning true on ACTION_DOWN claims the gesture so ACTION_UP reaches this listener;
            // any release counts as a click, even after a drag.
            backgroundImageView.setOnTouchListener { view, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // User started touching the view so stop animating
                        carouselView.stop()
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_UP -> {
                        // User released the view, treat it as a click
                        repoClickCallback?.invoke(page.newsFeedItem)
                        return@setOnTouchListener true
                    }
                    else -> return@setOnTouchListener false
                }
            }
            backgroundImageView.clipToOutline = true

        }
    }
    data class Page(val newsFeedItem:NewsFeedItem)
}

/*
 * Supplies the pages of a ViewPager gallery: each page is inflated, filled with a Glide-loaded
 * image and an HTML-rendered title and description, and added to the pager. Gallery settings
 * decide whether the title and caption are made visible. When the current page changes, analytics
 * events are sent for the new image, but not for the first page shown.
 */
package com.taltenor.vanilla.radioapp.ui.gallery

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.trackSelectGalleryContentEvent
import com.taltenor.vanilla.radioapp.utils.trackSelectGalleryImageEvent
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.GalleryImage

class GallerySliderAdapter(
    private val context: Context,
    var sliderInfo: List<GalleryImage>,
    var gallerySetting: AppSettings.Gallery?,
    var galleryTitle: String?,
    private val repoClickCallback: (GalleryImage) -> Unit
) : PagerAdapter() {

    private var layoutInflater: LayoutInflater? = null
    private var isDestroyCalled = false
    /**
     * -1 means no page has been primary yet, so the first primary page is recorded without
     * tracking.
     */
    private var primaryPosition = -1

     override fun getCount(): Int = this.sliderInfo.size
     /**
      * Each page's key object is its own view, so identity comparison matches a view to its key.
      */
     override fun isViewFromObject(view: View, `object`: Any): Boolean = (view === `object`)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        layoutInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = layoutInflater!!.inflate(R.layout.gallery_slider_item, null)
        val title: TextView = v.findViewById(R.id.galTitle)
        val description: TextView = v.findViewById(R.id.galDesc)
        val iv: ImageView = v.findViewById(R.id.galImage)

        // Glide loads the large image only when the original URL is non-empty; otherwise the image
        // view stays as inflated.
        if (sliderInfo[position].image_url.original != "") Glide.with(context).load(sliderInfo[position].image_url.large).into(
            iv
        )

        // With no settings, the title stays as inflated and the caption is made visible.
        val showTitle = gallerySetting?.photoTitle ?: false
        val showCaption = gallerySetting?.photoCaption ?: true

        if (showTitle) title.visibility = View.VISIBLE
        if (showCaption) description.visibility = View.VISIBLE

        // The flagged fromHtml overload needs API 24; older devices use the single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title.text = Html.fromHtml(sliderInfo[position].title, Html.FROM_HTML_MODE_COMPACT)
            description.text = Html.fromHtml(sliderInfo[position].description,
                Html.FROM_HTML_MODE_COMPACT
            )
        }else{
            title.text = Html.fromHtml(sliderInfo[position].title)
            description.text = Html.fromHtml(sliderInfo[position].description)
        }
        (container as ViewPager).addView(v, 0)

        return v
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // The pager calls this repeatedly for the same page, so events fire once per change:
        // showing 0 stores 0, then swiping to 1 tracks item 1 and stores 1.
        if (position != primaryPosition) {
            // Only track after the user has moved away from the first shown page
            if (primaryPosition != -1) {
                context.trackSelectGalleryContentEvent(sliderInfo[position].id, sliderInfo[position].share_url, "${galleryTitle}")
                context.trackSelectGalleryImageEvent(sliderInfo[position].id, sliderInfo[position].share_url, sliderInfo[position].share_url)
            }
            primaryPosition = position
        }
    }

    /**
     * Removes the view that instantiateItem added.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        isDestroyCalled = true
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages in
     * place.
     */
    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

}

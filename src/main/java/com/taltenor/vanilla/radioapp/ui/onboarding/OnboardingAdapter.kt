/*
 * Builds each ViewPager page in code rather than from a layout. instantiateItem makes a vertical,
 * centred LinearLayout holding the item's image, title and description. It adds that layout to the
 * container and returns the page itself as the page key. Because the key is the view,
 * isViewFromObject compares by identity, and destroyItem casts the key back to a View to remove
 * it.
 */
package com.taltenor.vanilla.radioapp.ui.onboarding

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.vo.OnBoardItem

/**
 * One onboarding page per item: its image, title and description, in light text on the dark theme.
 */
class OnboardingAdapter(private val mContext: Context, private val items: List<OnBoardItem>, private val appTheme: String) :
    PagerAdapter() {

    /**
     * The page count follows the list, so an empty list shows no pages.
     */
    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the page view as its key, so a view matches only its own key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        // The theme is matched by string against the dark_theme resource; any other value gets the
        // list title and description colours instead of the light grey.
        val isDarkTheme = appTheme == mContext.getString(R.string.dark_theme)
        val page = LinearLayout(mContext)
        page.orientation = LinearLayout.VERTICAL
        page.gravity = Gravity.CENTER
        page.addView(ImageView(mContext).apply { setImageResource(item.imageID) })
        page.addView(TextView(mContext).apply {
            text = item.title
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(mContext, if (isDarkTheme) R.color.more_light_gray else R.color.list_text_title_color))
        })
        page.addView(TextView(mContext).apply {
            text = item.description
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(mContext, if (isDarkTheme) R.color.more_light_gray else R.color.list_text_desc_color))
        })
        // The page must be in the container before the pager can show it, and returning the same
        // view lets destroyItem find it again.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem only ever returns the LinearLayout it built.
        container.removeView(`object` as View)
    }
}

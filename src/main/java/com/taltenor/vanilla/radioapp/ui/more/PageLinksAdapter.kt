/*
 * Shows a list of MoreLinksFeed entries, each row with a name and an icon, and passes a tapped
 * entry to the optional callback. For every position getView inflates a new row, ignoring
 * convertView, then sets the name and icon drawable. It applies dark text and separator colours
 * when isDarkTheme is true and installs a per-row click listener. Positions double as item ids.
 */
package com.taltenor.vanilla.radioapp.ui.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.vo.MoreLinksFeed

class PageLinksAdapter(private val context: Context, private var moreMenus: MutableList<MoreLinksFeed>,
    private val isDarkTheme: Boolean=false, private val repoClickCallback : ((MoreLinksFeed) -> Unit)?) :
    BaseAdapter() {
    override fun getItem(position: Int): Any {
        return moreMenus[position]
    }

    /**
     * Position-based ids change whenever entries are inserted or removed before a row.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return moreMenus.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val currentMenu = moreMenus[position]

        val layoutInflator = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = layoutInflator.inflate(R.layout.more_page_item, null)
        val pageName = rowView.findViewById<TextView>(R.id.moreMenuName)
        val pageIcon = rowView.findViewById<ImageView>(R.id.pageIcon)
        // Both name and icon must be non-null, or the !! throws while the row is built.
        pageName.text = currentMenu.name!!
        // The icon is used as a drawable resource id.
        pageIcon.setImageResource(currentMenu.icon!!)
        if (isDarkTheme) {
            pageName.setTextColor(ContextCompat.getColor(context, R.color.more_light_gray))
            rowView.findViewById<View>(R.id.border).setBackgroundColor(ContextCompat.getColor(context, R.color.dark_seperater_color))
        }
        rowView.setOnClickListener {
            // The entry is looked up again by position at tap time, so it reflects the list's
            // contents then.
            val links = moreMenus[position]
            repoClickCallback?.invoke(links)
        }
        return rowView
    }
}

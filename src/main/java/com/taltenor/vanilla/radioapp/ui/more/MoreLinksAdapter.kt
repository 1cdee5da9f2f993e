/*
 * Shows a list of Links entries, one row per entry with its title, and reports a tapped entry
 * through the optional callback. Each getView call inflates a new row instead of reusing
 * convertView, fills in the title, switches to dark colours when isDarkTheme is set, and attaches
 * its own click listener. Item ids are simply the positions.
 */
package com.taltenor.vanilla.radioapp.ui.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.vo.Links

class MoreLinksAdapter(
    private val context: Context, private var listOfMoreMenus: MutableList<Links>,
    private val isDarkTheme: Boolean=false, private val repoClickCallback : ((Links) -> Unit)?
) :
    BaseAdapter() {
    override fun getItem(position: Int): Any {
        return listOfMoreMenus[position]
    }

    /**
     * The id is the position, so an id follows the slot in the list rather than a particular
     * entry.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listOfMoreMenus.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val currentMoreMenu = listOfMoreMenus[position]

        val layoutInflator = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = layoutInflator.inflate(R.layout.more_menu_item, null)
        val label = rowView.findViewById<TextView>(R.id.moreMenuName)
        // The !! throws a NullPointerException if an entry has no title, so every entry passed in
        // needs one.
        label.text = currentMoreMenu.title!!
        // In the light theme the colours defined in the layout are left as they are.
        if (isDarkTheme) {
            label.setTextColor(ContextCompat.getColor(context, R.color.more_light_gray))
            rowView.findViewById<View>(R.id.border).setBackgroundColor(ContextCompat.getColor(context, R.color.dark_seperater_color))
        }
        rowView.setOnClickListener {
            // The entry is read from the list when the row is tapped, not captured while binding.
            val links = listOfMoreMenus[position]
            repoClickCallback?.invoke(links)
        }
        return rowView
    }
}

package com.taltenor.vanilla.radioapp.utils

import android.widget.ListView

object ListViewHeightCalculator {

    /**
     * Sets the list's height to that of all its rows and dividers, so a ListView inside a scroll
     * view shows every row instead of scrolling on its own. A list with no adapter is left as is.
     */
    fun setListViewHeightBasedOnChildren(listView: ListView) {
        val adapter = listView.adapter ?: return
        var totalHeight = 0
        for (i in 0 until adapter.count) {
            val item = adapter.getView(i, null, listView)
            item.measure(0, 0)
            totalHeight += item.measuredHeight
        }
        val params = listView.layoutParams
        params.height = totalHeight + listView.dividerHeight * (adapter.count - 1).coerceAtLeast(0)
        listView.layoutParams = params
        listView.requestLayout()
    }
}

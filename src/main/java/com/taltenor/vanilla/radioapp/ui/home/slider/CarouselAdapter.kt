/*
 * Repeats a subclass's pages to make a looping carousel. With more than one page it reports
 * Integer.MAX_VALUE positions and maps each one back to a page by modulo; with one page or none it
 * reports the real count.
 */
package com.taltenor.vanilla.radioapp.ui.home.slider

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * This adapter repeats its pages for creating an infinite scrolling carousel.
 */
abstract class CarouselAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun onCreatePageViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onBindPageViewHolder(holder: VH, position: Int)
    abstract fun getPageCount(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreatePageViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // With 3 pages, position 7 binds page 1. With zero pages the item count is 0, so this is
        // never reached.
        onBindPageViewHolder(holder, position % getPageCount())
    }

    override fun getItemCount(): Int {
        return if (getPageCount() > 1) Integer.MAX_VALUE else getPageCount()
        // infinity
    }
}

package com.taltenor.vanilla.radioapp.ui.home.slider

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal, page-snapping carousel for a CarouselAdapter. With auto-slide on it moves one page
 * forward every SLIDE_INTERVAL_MS until stop() is called or it leaves the window.
 */
class CarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val slide = object : Runnable {
        override fun run() {
            val position = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            smoothScrollToPosition(position + 1)
            postDelayed(this, SLIDE_INTERVAL_MS)
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
    }

    fun setVariables(autoSlide: Boolean) {
        stop()
        if (autoSlide) postDelayed(slide, SLIDE_INTERVAL_MS)
    }

    fun stop() {
        removeCallbacks(slide)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val SLIDE_INTERVAL_MS = 4000L
    }
}

package com.taltenor.vanilla.radioapp.utils

import android.graphics.drawable.GradientDrawable

/**
 * A top-to-bottom gradient of the three colours, with a border and rounded corners (in pixels).
 */
class SomeDrawable(
    c1: Int,
    c2: Int,
    c3: Int,
    borderWidth: Int,
    borderColor: Int,
    corner_radius: Int
) : GradientDrawable(Orientation.TOP_BOTTOM, intArrayOf(c1, c2, c3)) {

    init {
        setStroke(borderWidth, borderColor)
        cornerRadius = corner_radius.toFloat()
    }
}

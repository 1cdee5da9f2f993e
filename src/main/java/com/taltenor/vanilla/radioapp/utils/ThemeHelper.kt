/*
 * Applies theme colors to drawables and views: it tints a shape drawable, scales a color's RGB
 * channels, and recolors a loading view's progress bar and retry button from AppSettings. Every
 * color string goes through Color.parseColor, so each must be a valid color string.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.vo.AppSettings
import kotlin.math.roundToInt

/**
 * The shape parameter is a drawable resource id, shadowed by the local drawable. mutate keeps the
 * tint from changing other users of the same resource, and the cast throws if the resource is
 * missing or is not a GradientDrawable.
 */
fun Context.changeDrawableShapeColor(color: String, shape: Int): GradientDrawable {
    val shape = this.getDrawable(shape)?.mutate() as GradientDrawable
    shape.setColor(Color.parseColor(color))
    return shape
}

/**
 * Scales red, green and blue by factor and keeps alpha. For example, factor 1.2 turns red 200 into
 * 240, and red 250 into 300, which is clamped to 255; factors below 1 darken.
 */
fun manipulateColor(color: Int, factor: Float): Int {
    val a = Color.alpha(color)
    val r = (Color.red(color) * factor).roundToInt()
    val g = (Color.green(color) * factor).roundToInt()
    val b = (Color.blue(color) * factor).roundToInt()
    return Color.argb(
        a,
        Math.min(r, 255),
        Math.min(g, 255),
        Math.min(b, 255)
    )
}

/**
 * A null view skips every view update, but the colors are still parsed and the background drawable
 * is still built.
 */
fun Context.changeLoadingStateColors(appSetting: AppSettings, view: View?) {
    val color = appSetting.theme.accentColor
    val textColor = appSetting.theme.accentTextColor
    val bar = view?.findViewById<ProgressBar>(R.id.progress_bar)
    val drawable = bar?.indeterminateDrawable
    if (drawable != null) {
        drawable.setColorFilter(
            Color.parseColor(color),
            PorterDuff.Mode.SRC_IN
        )
    }
    view?.findViewById<Button>(R.id.retry)?.setTextColor(Color.parseColor(textColor))

    // The accent color is passed three times, with a zero border width and a corner radius in
    // pixels from R.dimen.corner_radius.
    val newShape = SomeDrawable(
        Color.parseColor(color),
        Color.parseColor(color),
        Color.parseColor(color),
        borderWidth =  0,
        borderColor = Color.BLACK,
        corner_radius = this.resources.getDimensionPixelSize(R.dimen.corner_radius)
    )

    view?.findViewById<Button>(R.id.retry)?.background = newShape
}

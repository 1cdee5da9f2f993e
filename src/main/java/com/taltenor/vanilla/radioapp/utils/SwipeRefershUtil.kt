/*
 * Colors the spinner of a SwipeRefreshLayout with a hex accent color, or with the app's secondary
 * color resource when no accent is given.
 */
package com.taltenor.vanilla.radioapp.utils

import android.app.Activity
import android.graphics.Color
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taltenor.vanilla.radioapp.R

fun Activity.setSwipeLayoutHeight(
    swipeContainer: SwipeRefreshLayout,
    accentColor: String?
) {
    // Null and empty strings both take the resource branch; any other string goes to
    // Color.parseColor, which throws IllegalArgumentException for an unrecognised color.
    if (accentColor == null || accentColor == "") {
        // Four identical entries make the spinner one solid color instead of cycling.
        swipeContainer.setColorSchemeResources(
            R.color.secondary_color,
            R.color.secondary_color,
            R.color.secondary_color,
            R.color.secondary_color
        )

    } else {
        val color = Color.parseColor(accentColor)
        swipeContainer.setColorSchemeColors(
            color,
            color,
            color,
            color
        )
    }
}

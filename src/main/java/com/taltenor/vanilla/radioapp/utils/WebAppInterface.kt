/*
 * Receives a content height from page JavaScript through resize. If the height is greater than
 * heightDp, it applies the supplied layout params and shows read-more; a height equal to or below
 * heightDp hides read-more.
 */
package com.taltenor.vanilla.radioapp.utils

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

/** JavaScript bridge that expands the web view once its content exceeds the given height */
class WebAppInterface(private val webView: WebView, private val heightDp:Int, private val readMore:TextView, private val layoutParam: LinearLayout.LayoutParams) {
    @JavascriptInterface
    fun resize(height: Float) {
        // JavascriptInterface calls arrive on a background thread, so the view changes are posted
        // to the WebView's UI thread.
        webView.post(Runnable {
            if (height > heightDp) {
                webView.layoutParams = layoutParam
                readMore.visibility = View.VISIBLE
            } else {
                readMore.visibility = View.GONE
            }
        })
    }
}

/*
 * Sizes a WebView to its page content and sends every link tap out to another app. On the first
 * page finish it turns on JavaScript, registers a WebAppInterface as AndroidGetHeightFunction and
 * reloads. Each later finish runs script that passes document.body.scrollHeight to that object's
 * resize.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

class MyWebViewClient(val height: Int, val readMore: TextView, val context: Context, val heightDp: Int = 105) : WebViewClient() {

    /**
     * Set after registration, so the first page finish reloads and every later finish measures
     * instead.
     */
    private var interfaceAdded = false

    // Lets the loaded page report its content height back through the JavaScript interface
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.let {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
            view.settings.javaScriptEnabled = true
            if (!interfaceAdded) {
                view.addJavascriptInterface(WebAppInterface(view, heightDp, readMore, params), "AndroidGetHeightFunction")
                interfaceAdded = true
                // The reload is needed because an added interface only becomes visible to pages
                // loaded afterwards.
                view.reload()
                return@let
            }
            view.loadUrl("javascript:AndroidGetHeightFunction.resize(document.body.scrollHeight)")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        //add custom action on link click
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // This flag is needed when the context is not an Activity; returning true stops the
        // WebView from loading the URL itself.
        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(browserIntent)
        return true
    }
}

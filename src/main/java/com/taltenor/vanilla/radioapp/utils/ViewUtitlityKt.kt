/*
 * Helpers for HTML descriptions shown in WebViews and for building stream URLs. readMoreWebView
 * loads HTML into a WebView with a MyWebViewClient given a collapsed height and the read-more
 * view. Taps on read-more then switch the WebView between wrap-content height and that fixed
 * height. getCustomStreamUrl rewrites placeholder tokens in a stream URL with the source type,
 * device id, package name and saved location.
 */
@file:JvmName("ViewUtitlityKt")

package com.taltenor.vanilla.radioapp.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.taltenor.vanilla.radioapp.R
import timber.log.Timber

@SuppressLint("SetJavaScriptEnabled")
fun Activity.readMoreWebView(
    context: Context,
    webView: WebView,
    description: String,
    readMore: TextView,
    scrollView: NestedScrollView? = null
) {
    // An empty description hides both views, and no click listener is set.
    if (description == ""){
        readMore.visibility = View.GONE
        webView.visibility = View.GONE
    }else{

        // The collapsed height comes from convertSPToPixel(105). The same value is recomputed when
        // collapsing again.
        val HEIGHT = convertSPToPixel(105)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = MyWebViewClient(HEIGHT, readMore, context)
        webView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null)

        Timber.d("WEBVIEW HEIGHT ${webView.contentHeight}")
        readMore.setOnClickListener {
            // As with the plain-text version, the state comes from the label text, so the label
            // must start as read_more.
            if (readMore.text == getString(R.string.read_more)) {
                readMore.text = getString(R.string.read_less)
                // The new LinearLayout.LayoutParams replace any earlier params, margins included.
                // This means the WebView's parent must accept LinearLayout params.
                webView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                Timber.d("WEBVIEW HEIGHT FULL ${webView.contentHeight}")

            } else {
                val HEIGHT = convertSPToPixel(105)
                readMore.text = getString(R.string.read_more)
                webView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    HEIGHT
                )
                // The optional scroll container returns to the top so the collapsed text is in
                // view.
                scrollView?.scrollTo(0, 0)
                Timber.d("WEBVIEW HEIGHT LESSS ${webView.contentHeight}")

            }
        }
    }

}


@SuppressLint("SetJavaScriptEnabled")
fun webViewHtml(webView: WebView, description: String) {
    webView.settings.javaScriptEnabled = true

    // Styled content is built but the raw description is what gets loaded
    val content = "\"<style  type=\\\"text/css\\\">\"+\n" +
            "     \"body,h1{color: #000000;\"+\n" +
            "     \"background-color: #ffffff;}\"+\n" +
            "     \"</style>\"" + description

    val mimeType = "text/html"
    val encoding = "utf-8"
    webView.loadDataWithBaseURL(null, description, mimeType, encoding, null)
}

fun getSecureUrl(url: String): String {
    return if (url.contains("http://")) {
        url.replace("http://", "https://")
    } else {
        url
    }
}

/**
 * A null url is returned unchanged; otherwise the placeholder tokens are substituted in order.
 */
fun Context.getCustomStreamUrl(url: String?): String? {
    url?.let {
        var cusUrl = it.replace("SOURCE_TYPE", "android_app")
        val deviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        cusUrl = cusUrl.replace("DEVICE_ID", deviceId)
        cusUrl = cusUrl.replace("BUNDLE_ID", packageName)
        // The saved location must hold exactly two entries. Index 0 replaces LONG and index 1
        // replaces LAT, so ["77.1","28.6"] sets LONG=77.1 and LAT=28.6. Any other size leaves both
        // tokens in the URL.
        var location = getSavedLocation()
        if (location != null && location.size == 2) {
            location.apply {
                for ((index, value) in this.withIndex()) {
                    if (index == 0) cusUrl = cusUrl.replace("LONG", value)
                    else cusUrl = cusUrl.replace("LAT", value)
                }
            }
        }
        Timber.d("Updated Stream Url : $cusUrl")
        return cusUrl
    }

    return url
}

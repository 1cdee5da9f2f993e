/*
 * Downloads a banner description as JSON on a worker thread, then on the main thread replaces the
 * contents of a LinearLayout with either a WebView showing an HTML template or a Glide-loaded
 * ImageView. setArguments must run before execute, because both task phases read only the fields
 * it fills. Both banner kinds are 300dp wide and 50dp high, or 250dp for AdSize.MEDIUM_RECTANGLE,
 * and taps on them become activity intents.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.taltenor.vanilla.radioapp.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import timber.log.Timber

/**
 * AsyncTask instances run only once, and the URL comes from mUrl, so any params passed to execute
 * are ignored.
 */
class WpbBannerHandler : AsyncTask<Any, Void, String>() {
    var mContext: Context? = null
    var mContainer: LinearLayout? = null
    private var mSize: AdSize? = null
    private var mUrl: String? = null
    internal var client = OkHttpClient()

    fun setArguments(context: Context, url: String, layout: LinearLayout, size: AdSize){
        mContext = context
        mUrl = url
        mContainer = layout
        mSize = size
    }

    /**
     * Runs the GET synchronously and returns the raw body text; a null URL, a null body or any
     * exception yields null, which onPostExecute treats as nothing to show.
     */
    override fun doInBackground(vararg params: Any?): String? {
        return if (mUrl != null){
            val request = Request.Builder()
                .url(mUrl!!)
                .build()
            try {
                client.newCall(request).execute().body()?.string()
            } catch (e: Exception){
                e.printStackTrace()
                null
            }
        } else null
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        try {
            Timber.d("Banner onPostExecute")
            Timber.d(result)
            // A missing context or container or an empty response leaves the container as it was,
            // and invalid JSON throws on the next step, also before any view is removed.
            val context = mContext ?: return
            val container = mContainer ?: return
            if (result.isNullOrEmpty()) return
            val data = JSONObject(result)
            // From here on, an early return or a thrown exception, such as a missing bannerType,
            // leaves the container empty.
            container.removeAllViews()
            val oneTimeRunUtil = OneTimeRunUtil.getInstance()
            var height = 50
            Timber.d("Adsize here $mSize")
            if (mSize == AdSize.MEDIUM_RECTANGLE) {
                height = 250;
            }
            // banner is html
            if (data.getString("bannerType") == "html") {
                // A blank template URL means nothing is loaded, so the cleared container stays
                // empty.
                if(data.getString("htmlTemplateUrl").isBlank()){
                    return
                }
                Timber.d("Banner html ${data.optString("html")}")
                Timber.d("Banner html url ${data.getString("htmlTemplateUrl")}")
                val view: WebView
                val linearParams = LinearLayout.LayoutParams(context.convertDPToPixel(300 ),
                    context.convertDPToPixel(height))
                linearParams.gravity = Gravity.CENTER

                view = WebView(context)
                val link = data.getString("htmlTemplateUrl")
                view.webViewClient = (object : WebViewClient() {
                    // Returning false lets the WebView navigate itself and true marks the link as
                    // handled by the app. The template URL loads in place, http and https links go
                    // to an outside viewer, tel: opens the dialer, mailto: a mail composer, and
                    // other schemes stay in the WebView.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                        Timber.d("shouldOverrideUrlLoading link "+ normalizedUrl(link))
                        Timber.d("shouldOverrideUrlLoading url "+ normalizedUrl(url))
                        return if (normalizedUrl(link) == normalizedUrl(url)) {
                            false
                        } else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url)
                                )
                            )
                            true
                        } else if (url != null && url.startsWith("tel:")) {
                            // Without an app for the dial or mail intent only a warning is logged,
                            // and the link still counts as handled.
                            try {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_DIAL,
                                        Uri.parse(url)
                                    )
                                )
                            } catch (e: ActivityNotFoundException) { Timber.w(e) }
                            true
                        } else if (url != null && url.startsWith("mailto:")) {
                            try {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_SENDTO,
                                        Uri.parse(url)
                                    )
                                )
                            } catch (e: ActivityNotFoundException) { Timber.w(e) }
                            true
                        } else {
                            false
                        }
                    }
                })
                val webSettings = view.settings
                webSettings.javaScriptEnabled = true
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                webSettings.domStorageEnabled = true
                view.layoutParams = linearParams
                // A black background is set only for sizes other than MEDIUM_RECTANGLE, and only
                // when the stored theme name equals the dark_theme string.
                if (mSize != AdSize.MEDIUM_RECTANGLE) {
                    val appTheme = oneTimeRunUtil.appTheme
                    if (appTheme != null && appTheme.appTheme == context.getString(R.string.dark_theme)) {
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                    }
                }
                view.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                view.setPadding(0, 0, 0, 0)
                view.loadUrl(link)
                container.addView(view)
                // banner is image
            } else if (data.getString("image") != "{}") {
                val image: ImageView = ImageView(context)
                Glide.with(context.applicationContext).load(data.getString("image"))
                    .into(image)
                val linearParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                linearParams.gravity = Gravity.CENTER
                image.layoutParams = linearParams;
               // These overwrite the MATCH_PARENT and WRAP_CONTENT values set above, fixing the
               // image at 300dp by 50dp or 250dp.
               image.layoutParams.width = context.convertDPToPixel(300 );
               image.layoutParams.height = context.convertDPToPixel(height);

                container.addView(image)

                image.setOnClickListener(View.OnClickListener {
                    // Only a url that is present, non-empty and not "{}" opens a viewer;
                    // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
                    if(data.optString("url")!=null && data.optString("url") !="" && data.optString("url") !="{}"){
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url")))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent)
                    }
                })

            }
        } catch (e: Exception){
            Timber.d("Banner Error ${e.message}")
        }
    }


}

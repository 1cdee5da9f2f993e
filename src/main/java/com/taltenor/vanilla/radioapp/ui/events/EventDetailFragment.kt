/*
 * Shows one event's page in a WebView and offers sharing its link. Once app settings load
 * successfully, the fragment applies the theme. If the settings hold an event template URL and the
 * arguments carry a link and a title, it records the selection, sets the action bar title,
 * configures the WebView and loads the template URL with the id appended. While the page is shown,
 * any navigation whose normalized URL differs from the argument link goes to another app when it
 * is http(s), tel or mailto. The share menu item tints its icon from the loaded settings and sends
 * the argument link through a chooser.
 */
package com.taltenor.vanilla.radioapp.ui.events

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.utils.normalizedUrl
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.trackSelectEventContentEvent
import com.taltenor.vanilla.radioapp.utils.trackShareEventEvent
import com.taltenor.vanilla.radioapp.viewmodel.WebViewViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject
import timber.log.Timber

class EventDetailFragment: BaseFragment(), Injectable {
    /**
     * Assigned in onActivityCreated. onCreateOptionsMenu reads it, so that method must not run
     * before the assignment.
     */
    private lateinit var viewModel: WebViewViewModel

    /**
     * Must be set before onActivityCreated uses it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // The layout has to contain R.id.webView, which both the load step and setTheme look up.
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the view model survives configuration changes that keep the
        // fragment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(WebViewViewModel::class.java)
        // Called after viewModel is assigned, because the menu callback reads
        // viewModel.appSettings.
        setHasOptionsMenu(true)
        initBaseFragment(Screen.EVENT_DETAIL)
        val context = this.context
        var view = this.view
        // The observer closes over this view. Without a context and view nothing is observed and
        // the page never loads.
        if (context != null && view != null) {
            // Bound to the view lifecycle. Every SUCCESS emission repeats the theming, tracking
            // and configuration steps and reloads the page.
            viewModel.appSettings.observe(viewLifecycleOwner, Observer { appSettings ->
                if (appSettings.status == Status.SUCCESS) {
                    var appSetting = appSettings.data
                    if (appSetting != null) {
                        setTheme(appSetting)
                        // Without contentTemplateUrls, or with a null event template, the WebView
                        // stays empty.
                        appSetting.contentTemplateUrls?.let { urls ->
                            if (urls.event != null) {
                                val bundle = arguments
                                // A link and a title are required for loading. The link is used to
                                // spot navigation away from the event, and the title becomes the
                                // action bar title.
                                if (bundle != null && bundle.getString("link") != null && bundle.getString("title") != null) {
                                    val link = bundle.getString("link")
                                    val id = bundle.getString("id")
                                    val pageTitle = bundle.getString("title")
                                    loadBanner()
                                    (activity)?.let {
                                        it.trackSelectEventContentEvent(
                                            bundle.getString("id").toString(),
                                            link.toString(),
                                            pageTitle.toString()
                                        )
                                    }

                                    (activity as MainActivity).setActionBarTitle(pageTitle.toString())
                                    val webView = view.findViewById<View>(R.id.webView) as WebView
                                    webView.webChromeClient = WebChromeClient()
                                    webView.webViewClient = WebViewClient()
                                    // Together with useWideViewPort, this lets the WebView honour
                                    // the page's viewport and zoom out to fit the content to the
                                    // screen width.
                                    webView.settings.loadWithOverviewMode = true
                                    webView.settings.useWideViewPort = true
                                    webView.settings.javaScriptEnabled = true
                                    webView.settings.javaScriptCanOpenWindowsAutomatically = true
                                    webView.webViewClient = object : WebViewClient() {
                                        override fun shouldOverrideUrlLoading(view: WebView,
                                                                              url: String?
                                        ): Boolean {
                                            // Both URLs go through normalizedUrl, so a navigation
                                            // that normalizes to the argument link stays inside
                                            // the WebView.
                                            val WebLink = normalizedUrl(link)
                                            val WebUrl = normalizedUrl(url)
                                            if (WebLink != WebUrl) {
                                                // Web links to other pages open through ACTION_VIEW
                                                // in whatever app handles them. Returning true stops
                                                // the WebView from loading them.
                                                if ((url != null) && ((url.startsWith("http://")) || (url.startsWith(
                                                        "https://"
                                                    )))
                                                ) {
                                                    val intent = Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse(url)
                                                    )
                                                    startActivity(intent)
                                                    return true
                                                } else if ((url != null) && (url.startsWith("tel:"))) {
                                                    val intent = Intent(
                                                        Intent.ACTION_DIAL,
                                                        Uri.parse(url)
                                                    )
                                                    // If no dialer handles the intent, the exception is
                                                    // only logged. The method still returns true, so the
                                                    // WebView never tries to load the tel: URL.
                                                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { Timber.w(e) }
                                                    return true
                                                } else if ((url != null) && (url.startsWith("mailto:"))) {
                                                    val intent = Intent(
                                                        Intent.ACTION_SENDTO,
                                                        Uri.parse(url)
                                                    )
                                                    // Same handling as for tel:. A missing mail app is
                                                    // logged, and the URL is still kept out of the
                                                    // WebView.
                                                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { Timber.w(e) }
                                                    return true
                                                }
                                            }
                                            // Reached for a null URL, for the event link itself,
                                            // and for any other scheme. false lets the WebView
                                            // load these in place.
                                            return false
                                        }
                                    }
                                    // The URL is plain string concatenation. For example, a
                                    // template ending in "/event/" with id "42" loads
                                    // ".../event/42". The id comes from the arguments, not from
                                    // the link.
                                    webView.loadUrl(urls.event + id)
                                }
                            }
                        }
                    }

                }
            })
        }
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_share, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // The icon is wrapped so the tint applies to the wrapped drawable and not to the shared
        // original resource.
        var wrappedDrawable = DrawableCompat.wrap(menu.findItem(R.id.sharePost).icon)
        // Reads only the settings already cached. If they have not loaded yet, the icon keeps its
        // default colour. parseColor expects strings such as "#RRGGBB".
        viewModel.appSettings.value?.data?.theme?.primaryTextColor?.let {
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(it))
        }
        // Puts the wrapped, possibly tinted drawable back on the menu item.
        menu.findItem(R.id.sharePost).icon = wrappedDrawable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.sharePost -> {
                val view = this.view
                if (view != null) {
                    val bundle = arguments
                    // Sharing needs id, link and title. If any is missing, nothing is tracked or
                    // sent, but the item is still reported as handled.
                    if (bundle != null && bundle.getString("id") != null && bundle.getString("link") != null && bundle.getString( "title") != null) {
                        val link = bundle.getString("link")
                        val id = bundle.getString("id")
                        val title = bundle.getString("title")
                        (activity)?.let {
                            it.trackShareEventEvent(
                                id.toString(),
                                link.toString(), title.toString())
                        }

                        val sharingIntent = Intent(Intent.ACTION_SEND)
                        sharingIntent.type = getString(R.string.share_type)
                        // The shared text is the argument link, not the template URL loaded into
                        // the WebView.
                        val shareBody = link
                        val shareSub = getString(R.string.sharing_url_label)
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        startActivity(
                            Intent.createChooser(
                                sharingIntent,
                                getString(R.string.share_via_label)
                            )
                        )
                    }
                }
                // Returns true whether or not the share intent was sent, so the selection is
                // consumed either way.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * Only acts when the theme name matches the dark_theme string. It then gives the WebView a
     * black background. For any other theme the background is left unchanged.
     */
    private fun setTheme(appSettings: AppSettings) {
        context?.run {
            if (appSettings.theme.appTheme == this@EventDetailFragment.getString(R.string.dark_theme)) {
                view?.apply {
                    (findViewById<View>(R.id.webView) as WebView?)?.setBackgroundColor(ContextCompat.getColor(this@run, R.color.black))
                }
            }
        }
    }
}

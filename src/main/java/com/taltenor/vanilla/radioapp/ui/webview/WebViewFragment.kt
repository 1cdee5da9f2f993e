/*
 * Shows one web page named by the "link" and "title" fragment arguments, with the title in the
 * action bar. Once the view exists, the view model's app settings drive the dark-theme flag and
 * background. A custom WebViewClient keeps navigation to the link itself inside the WebView and
 * hands other web, tel: and mailto: URLs to outside apps. onPause and onDestroy replace the page
 * with about:blank and onResume loads the link again, so the page restarts each time the fragment
 * returns to the foreground.
 */
package com.taltenor.vanilla.radioapp.ui.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentWebViewBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.viewmodel.WebViewViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status

import javax.inject.Inject

import timber.log.Timber
import com.taltenor.vanilla.radioapp.utils.normalizedUrl

class WebViewFragment : BaseFragment() , Injectable {
    private lateinit var viewModel: WebViewViewModel
    /**
     * Must be injected before onActivityCreated, because reading this lateinit property earlier
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    /**
     * Set in onCreateView; the theme observer, setTheme and onResume all read it afterwards.
     */
    var binding by autoCleared<FragmentWebViewBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val dataBinding = DataBindingUtil.inflate<FragmentWebViewBinding>(
            inflater,
            R.layout.fragment_web_view,
            container,
            false,
            dataBindingComponent
        )
        binding = dataBinding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(WebViewViewModel::class.java)
        initBaseFragment(null)

        // Setup runs only when context, view and arguments all exist; if any is missing, the
        // WebView gets no client, settings or first load here.
        context?.let { ctx ->
            view?.let { view ->
                arguments?.let { bundle ->

                    if (bundle.getString("link") != null && bundle.getString("title") != null) {
                        val link = bundle.getString("link")
                        val linkTitle = bundle.getString("title")

                        (activity as MainActivity).setActionBarTitle(linkTitle.toString())

                        loadBanner()

                        // Tied to viewLifecycleOwner so updates stop with the view; loading or
                        // error resources, and successes with null data, are ignored.
                        viewModel.appSettings.observe(viewLifecycleOwner, Observer { resource ->
                            if (resource != null && resource.status === Status.SUCCESS) {
                                val appSettings = resource.data
                                appSettings?.let { appSetting: AppSettings ->
                                    binding.isDarkTheme =
                                            appSetting.theme.appTheme == getString(R.string.dark_theme)
                                    setTheme(appSetting)
                                }
                            }
                        })

                        val myWebView: WebView = view.findViewById(R.id.webView)
                        myWebView.webChromeClient = WebChromeClient()
                        myWebView.settings.javaScriptEnabled = true
                        myWebView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
                        // Any URL other than the page itself is handed to an external app
                        myWebView.webViewClient = object : WebViewClient() {
                            // Returning true means the URL was handed off and the WebView stays
                            // where it is; false lets the WebView load it itself. For example,
                            // tapping another page of the site gives a URL that normalizes
                            // differently from the link, so it opens in an outside browser.
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                url: String?
                            ): Boolean {
                                Timber.d("shouldOverrideUrlLoading link " + normalizedUrl(link) )
                                Timber.d("shouldOverrideUrlLoading url " + normalizedUrl(url) )
                                // Both sides go through normalizedUrl, so small differences in
                                // form do not send the page itself to an outside app.
                                if (normalizedUrl(link) != normalizedUrl(url) ) {
                                    if (url != null && (url!!.startsWith("http://") || url!!.startsWith("https://"))) {
                                        // Opens the URL with whatever app handles ACTION_VIEW for
                                        // it.
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                        return true
                                    } else if (url != null && url!!.startsWith("tel:")) {
                                        // A missing dialer is only logged; true is still returned
                                        // so the WebView never tries to load the tel: URL.
                                        try { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url))) } catch (e: ActivityNotFoundException) { Timber.w(e) }
                                        return true
                                    } else if (url != null && url!!.startsWith("mailto:")) {
                                        try { startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url))) } catch (e: ActivityNotFoundException) { Timber.w(e) }
                                        return true
                                    }
                                }
                                // Reached for the link itself, a null URL or any other scheme, all
                                // of which the WebView loads on its own.
                                return false
                            }
                        }

                        // link is non-null here because of the check above.
                        myWebView.loadUrl(link.toString())

                    }
                }
            }
        }

    }

    /**
     * Only the dark theme changes the background; any other theme leaves the current color as it
     * is.
     */
    private fun setTheme (appSettings: AppSettings ) {
        context?.let {
            if(appSettings.theme.appTheme == getString(R.string.dark_theme)) {
                binding.webView.setBackgroundColor(ContextCompat.getColor(it, R.color.black))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        arguments?.let { bundle ->
            val link = bundle.getString("link")
            // Runs after onActivityCreated and after each onPause, reloading the page that onPause
            // blanked.
            link?.let { binding.webView?.loadUrl(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading about:blank replaces the page, which ends its scripts and media.
        view?.let { view ->
            view.findViewById<WebView>(R.id.webView)?.loadUrl("about:blank")
        }
    }

    override fun onPause() {
        super.onPause()
        view?.let { view ->
            view.findViewById<WebView>(R.id.webView)?.loadUrl("about:blank")
        }
    }

}

/*
 * Ties a banner ad container and page-view tracking to the fragment lifecycle for subclasses.
 * onActivityCreated caches the root view and its bannerLayout container, sets the action-bar back
 * arrow and raises isFragmentInitialized. onResume logs the page view, re-enables touches, loads
 * the banner only when that flag is down, and then lowers the flag. onPause stops the banner's
 * runnable, and subclasses call initBaseFragment to choose the screen, size and query string that
 * loadBanner reads.
 */
package com.taltenor.vanilla.radioapp.ui.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdSize
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.trackPageView
import timber.log.Timber

open class BaseFragment : Fragment() {
    var myView: View? = null
    var newView: LinearLayout? = null
    var screenTitle:Screen? = null
    var bannerSize: AdSize = AdSize.BANNER
    var bannerQueryString: String? = null
    private val bannerObj: Banners = Banners()
    var isFragmentInitialized = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        myView = view
        newView = view?.findViewById(R.id.bannerLayout)
        isFragmentInitialized = true
        loadBackButton()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("Running Banner onPause $screenTitle")
        // Stops the banner's runnable, so the banner is reloaded by the next onResume.
        bannerObj.destroyBannerRunnable()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("Running Banner start $screenTitle")
        screenTitle?.let {
            activity?.let { hostActivity ->
                hostActivity.trackPageView(it)
            }
        }
        activity?.let {
            // Clears FLAG_NOT_TOUCHABLE so the window accepts touch input again once the fragment
            // is back on screen.
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        // The banner is loaded here only when resuming without a fresh onActivityCreated
        if(!isFragmentInitialized){
            loadBanner()
        }
        // Lowering the flag here means any later resume, such as one after onPause, does call
        // loadBanner.
        isFragmentInitialized = false
    }

    fun loadBanner() {
        Timber.d("Running Banner callBanner ${myView?.id}")
        context?.let {
            Timber.d("Running Banner onResume $screenTitle")
            val layout = newView
            // Without a context or a bannerLayout view nothing is loaded and no error is raised.
            if(layout != null) {
                bannerObj.loadAds(context = it, container = layout, adSize =bannerSize , queryString = bannerQueryString)
            }
        }
    }

     /**
      * Leaving out adSize keeps the current bannerSize, but leaving out queryString resets it to
      * null and drops any earlier value.
      */
     fun initBaseFragment(screen: Screen?, adSize: AdSize = bannerSize, queryString: String? = null){
        bannerSize = adSize
        bannerQueryString = queryString
        screenTitle = null
        screen?.let {
            screenTitle = screen
        }
    }

    /**
     * The back arrow stays on unless the arguments hold isBackButtonNeed set to false; missing
     * arguments or a missing key keep it on.
     */
    private fun loadBackButton(){
        var isBackButtonNeed = true
        val args = arguments
        args?.let {
            if(it.containsKey("isBackButtonNeed")){
                if(!it.getBoolean("isBackButtonNeed")){
                    isBackButtonNeed = false
                }
            }

        }
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(isBackButtonNeed)
    }
}

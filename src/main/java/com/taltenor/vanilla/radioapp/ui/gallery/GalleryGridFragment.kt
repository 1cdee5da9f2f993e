/*
 * Shows one gallery's images as a grid, with a share action, optional ads and a description block.
 * onCreateView inflates the binding, and onActivityCreated wires the view models and observers.
 * When app settings arrive successfully, the theme is applied and a load of the gallery named by
 * the "id" argument is started. Each successful galleryDetails result builds a fresh grid adapter
 * whose clicks open a GallerySliderFragment dialog. That result also enables the share menu, may
 * load a banner and interstitial, and renders the description. viewModel is assigned only in
 * onActivityCreated, so the retry callback and menu handlers depend on that having run first.
 */
package com.taltenor.vanilla.radioapp.ui.gallery

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdSize
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentGalleryGridBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.calculateNoOfColumns
import com.taltenor.vanilla.radioapp.utils.callInterstitialAds
import com.taltenor.vanilla.radioapp.utils.readMoreWebView
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.utils.trackSelectGalleryContentEvent
import com.taltenor.vanilla.radioapp.utils.trackShareGalleryEvent
import com.taltenor.vanilla.radioapp.viewmodel.GalleryGridViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject
import timber.log.Timber

/**
 * The view model and data binding component are created inside the fragment, while the factory and
 * executors are injected fields.
 */
class GalleryGridFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appExecutors: AppExecutors
    private lateinit var viewModel: GalleryGridViewModel

    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    /**
     * Passed with the context to calculateNoOfColumns to get the column count, which is shared by
     * the adapter and the GridLayoutManager.
     */
    private val galleryItemWidth = 180

    private var noLoader = false

    lateinit var dataBindingComponent: DataBindingComponent

    /**
     * Assigned in onCreateView and read by the observers, menu handlers and setTheme.
     */
    var binding: FragmentGalleryGridBinding by autoCleared()

    private var adapter: GalleryGridAdapter by autoCleared()

    init {
        // Created at construction so it already exists when onCreateView inflates the layout with
        // it.
        dataBindingComponent = FragmentDataBindingComponent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val dataBinding = DataBindingUtil.inflate<FragmentGalleryGridBinding>(
            inflater,
            R.layout.fragment_gallery_grid,
            container,
            false,
            dataBindingComponent
        )
        // The retry callback forwards to viewModel, which is only assigned in onActivityCreated.
        dataBinding.retryCallback = object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        }
        this.binding = dataBinding
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.also {
            // The cast throws ClassCastException if the fragment is hosted by any other activity.
            val mainActivity = it as MainActivity
            val galleryStr = getString(R.string.title_gallery)
            mainActivity.setActionBarTitle(galleryStr)
            mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Starts as the detail screen; a successful load with a configured banner calls
            // initBaseFragment again with GALLERY_LIST, a banner size and a VAST tag.
            initBaseFragment(Screen.GALLERY_DETAIL)
            context?.also { context ->
                arguments?.also {
                    // The id may be null, in which case galleryId.toString() below passes the
                    // string "null" to load.
                    val galleryId = it.getString("id")
                    val numOfColumns = calculateNoOfColumns(context, galleryItemWidth)
                    binding.galleryList.isNestedScrollingEnabled = false
                    binding.galleryList.setHasFixedSize(true)
                    // Keeps up to 20 off-screen item views ready, trading memory for smoother
                    // scrolling of the non-nested list.
                    binding.galleryList.setItemViewCacheSize(20)
                    viewModel = ViewModelProvider(this, viewModelFactory).get(
                        GalleryGridViewModel::class.java
                    )

                    musicPlayerViewModel =
                        ViewModelProvider(this, InjectorUtils.provideMusicPlayerViewModel(context)).get(
                            MusicPlayerViewModel::class.java
                        )
                    // The gallery load depends on settings: only SUCCESS with data applies the
                    // theme and calls load, and every later successful settings emission calls
                    // load again.
                    viewModel.appSettings.observe(viewLifecycleOwner, { appSettings ->
                        if (appSettings?.status == Status.SUCCESS) {
                            appSettings?.data?.also { data ->
                                setTheme(data)
                                val vastAdDisplayOption =
                                    arguments?.getBoolean("ads") ?: false
                                viewModel.load(
                                    galleryId.toString(),
                                    100,
                                    vastAdDisplayOption
                                )
                            }
                        }
                    })
                    // Status handling, for example: LOADING shows the loader and leaves the
                    // refresh spinner alone. ERROR shows the loader and stops the spinner. SUCCESS
                    // hides the loader, stops the spinner and builds the grid.
                    viewModel.galleryDetails.observe(viewLifecycleOwner, { galleryFeedResource ->
                        Timber.d(galleryFeedResource.toString())
                        binding.galleryFeedResource = galleryFeedResource
                        binding.showLoader = false
                        if (galleryFeedResource?.status != Status.SUCCESS) {
                            binding.showLoader = true
                        }
                        if (galleryFeedResource?.status == Status.ERROR) {
                            binding.swipeContainer.isRefreshing = false
                        }
                        if (galleryFeedResource?.status == Status.SUCCESS) {
                            binding.swipeContainer.isRefreshing = false
                            galleryFeedResource?.data?.let { galleryFeed ->
                                setHasOptionsMenu(true)
                                binding.galleryfeeds = galleryFeed
                                // The select event is tracked only when both the link and the
                                // title are present.
                                if (galleryFeed?.link_url != null && galleryFeed.title != null) {
                                    context.trackSelectGalleryContentEvent(
                                        galleryFeed.id,
                                        galleryFeed.link_url,
                                        galleryFeed.title
                                    )
                                }

                                // A null title becomes the text "null" here, and that text is also
                                // passed to the slider.
                                val title = galleryFeed?.title.toString()
                                mainActivity.setActionBarTitle(title)
                                // A new adapter is built on each successful emission, and its
                                // click lambda receives the tapped item's position.
                                val adapter = GalleryGridAdapter(
                                    dataBindingComponent, appExecutors, numOfColumns
                                ) { position ->
                                    if (navController().currentDestination?.id != null) {
                                        // The dialog opens only while the navigation controller is
                                        // still on the grid destination; otherwise the click does
                                        // nothing.
                                        if (navController().currentDestination?.id == R.id.gallery_grid_Fragment) {
                                            val bundleNew = Bundle()
                                            val galleryListDialog = GallerySliderFragment()
                                            bundleNew.putString("galleryID", galleryId)
                                            bundleNew.putInt("imagePosition", position)
                                            bundleNew.putString("title", title)
                                            galleryListDialog.arguments = bundleNew
                                            // With no fragment manager, the dialog is not shown.
                                            fragmentManager?.let { manager ->
                                                galleryListDialog.show(manager, "TAG")
                                            }
                                        }

                                    }
                                }
                                this.binding.galleryList.adapter = adapter
                                this.binding.galleryList.layoutManager =
                                    GridLayoutManager(
                                        this@GalleryGridFragment.context,
                                        numOfColumns
                                    )
                                this.adapter = adapter

                                // Banner and interstitial handling happens only when settings
                                // carry an adBanner.
                                val adBanner = viewModel.appSettings.value?.data?.adBanner
                                if (adBanner != null) {
                                    // The VAST tag is formatted from the resource string with the
                                    // gallery slug and id.
                                    val vastTagForAdBanner = getString(
                                        R.string.vast_query_string_gallery,
                                        galleryFeed?.slug,
                                        galleryId
                                    )
                                    initBaseFragment(
                                        Screen.GALLERY_LIST,
                                        AdSize.BANNER,
                                        vastTagForAdBanner
                                    )
                                    loadBanner()
                                    val vastAdDisplayOption =
                                        arguments?.getBoolean("ads") == true
                                    // The interstitial is requested only when the "ads" argument
                                    // is true.
                                    if (vastAdDisplayOption) {
                                        Timber.d("Gallery Push Notification $vastTagForAdBanner")
                                        context.callInterstitialAds(
                                            adBanner,
                                            vastTagForAdBanner.replace("=", "%3D"),
                                            fragmentManager,
                                            musicPlayerViewModel
                                        )
                                    }

                                }

                                // The description is rendered into the web view only when present,
                                // along with its read-more control and scroll view.
                                if (galleryFeed?.description != null) {
                                    context?.also {
                                        mainActivity.readMoreWebView(
                                            it,
                                            binding.webViewDesc,
                                            galleryFeed.description,
                                            binding.readMoreDesc,
                                            binding.scrollView
                                        )
                                    }


                                }
                                // The list is submitted to the adapter that was just attached; a
                                // null items list is passed through as-is.
                                adapter.submitList(galleryFeed?.items)

                            }
                        }
                        // Applies the binding changes from this emission immediately rather than
                        // on the next frame.
                        binding.executePendingBindings()
                    })
                    // Read once at this point, so if settings have not loaded yet, null is passed
                    // to setSwipeLayoutHeight.
                    val appSettingsColor =
                        viewModel.appSettings.value?.data?.theme?.accentColor
                    mainActivity.setSwipeLayoutHeight(
                        binding.swipeContainer,
                        appSettingsColor
                    )
                    // Pull-to-refresh reloads the same gallery but always passes true as the ads
                    // flag, whatever the "ads" argument was.
                    binding.swipeContainer.setOnRefreshListener {
                        noLoader = true
                        viewModel.load(
                            galleryId.toString(),
                            100,
                            true
                        )
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_share, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // The icon is wrapped so that setTint can be applied to it.
        val shareDrawable = DrawableCompat.wrap(menu.findItem(R.id.sharePost).icon)
        viewModel.appSettings.value?.data?.let {
            // A tint is applied only when settings with a primary text color are loaded;
            // Color.parseColor throws IllegalArgumentException for a malformed color string.
            it.theme?.primaryTextColor?.let { primary ->
                DrawableCompat.setTint(
                    shareDrawable,
                    Color.parseColor(primary)
                )
            }
        }
        // The wrapped drawable is set back on the item so the tint shows.
        menu.findItem(R.id.sharePost).icon = shareDrawable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share item is reported as handled even when there is no feed or link to share.
        if (item.itemId == R.id.sharePost) {
            binding.galleryfeeds?.also {
                // Sharing needs only the link; the share event is tracked only when a title is
                // also present.
                it.link_url?.also { url ->
                    if (it?.title != null) {
                        context?.also { context ->
                            context.trackShareGalleryEvent(
                                it.id,
                                url,
                                it.title
                            )
                        }

                    }
                    shareLink(url)
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds an ACTION_SEND intent with the link as text and wraps it in a chooser, so the user
     * picks the target app.
     */
    private fun shareLink(link: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = getString(R.string.share_type)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharing_url_label))
            putExtra(Intent.EXTRA_TEXT, link)
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via_label)))
    }

    /**
     * Dark mode is chosen by comparing the settings' appTheme to the dark_theme string resource.
     */
    private fun setTheme(appSettings: AppSettings) {
        binding.isDarkTheme =
            appSettings.theme?.appTheme == getString(R.string.dark_theme)
        binding.readMoreDesc.setTextColor(
            Color.parseColor(appSettings.theme?.accentColor)
        )
        // Only the dark theme changes the description web view background, to black; otherwise its
        // background is left untouched.
        context?.also { context ->
            if (appSettings.theme?.appTheme == getString(R.string.dark_theme)) {
                binding.webViewDesc.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
            }
        }
    }

    /**
     * A wrapper used by the grid click handler to check the current destination.
     */
    fun navController() = findNavController()
}

/*
 * Shows a screen with two switchable feeds of social posts, one per account kind, driven by app
 * settings loaded through the view model. onCreateView inflates the binding and routes its retry
 * callback to the view model. onActivityCreated then reads optional arguments for the starting tab
 * and a scroll position, and observes settings to decide which tab buttons appear and which feeds
 * start loading. It also observes each feed to rebuild its list adapter and empty state. The id
 * fields written by the settings observer are reused by pull-to-refresh, and scrollToPosition is
 * consumed by the delayed scroll helper.
 */
package com.taltenor.vanilla.radioapp.ui.recentSocialPosts

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentRecentSocialPostsBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.viewmodel.RecentSocialPostsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject

class RecentSocialPostsFragment : BaseFragment(), Injectable {

    /**
     * Both injected fields are lateinit, so they must be filled before onActivityCreated reads
     * them; reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RecentSocialPostsViewModel
    /**
     * Assigned in onCreateView, so every other method that reads binding must run after it.
     */
    var binding by autoCleared<FragmentRecentSocialPostsBinding>()
    /**
     * The same component is passed to the layout inflation and to every list adapter built in the
     * feed observers.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    /**
     * "-1", "0" and the empty string all count as no account, so until settings supply a real id
     * the refresh handler loads nothing.
     */
    var facebookPageId = "-1"
    var twitterAccountId = "-1"
    var isDarkTheme = false
    var isFacebookPostEnabled = false
    var isTwitterPostEnabled = false
    /**
     * Comes from the "position" argument and is reset to 0 after the first delayed scroll
     * succeeds. Example: position 5 makes the first successful load of the selected feed jump to
     * item 5, and later successful loads of that feed jump to item 0.
     */
    var scrollToPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = DataBindingUtil.inflate<FragmentRecentSocialPostsBinding>(
            inflater,
            R.layout.fragment_recent_social_posts,
            container,
            false,
            dataBindingComponent
        )
        // viewModel is read only when retry runs, not when the callback is created, so it only has
        // to be set by then.
        dataBinding.setRetryCallback(object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        })
        binding = dataBinding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initBaseFragment(Screen.RECENT_SOCIAL_POSTS)
        loadBanner()
        (activity as MainActivity).setActionBarTitle("")

        // The view model is scoped to this fragment and built by the injected factory.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RecentSocialPostsViewModel::class.java)

        binding.facebookSocialList.setHasFixedSize(true)
        binding.twitterSocialList.setHasFixedSize(true)

        // It equals the Twitter label only when the caller passed that label as "socialType", and
        // every tab choice below compares against it.
        var selectedSocialType = getString(R.string.facebook)
        val args = arguments
        if (args != null) {
            // Any value other than the exact localized Twitter label, or a missing key, leaves the
            // Facebook label selected.
            if (args.containsKey("socialType") && args["socialType"] == getString(R.string.twitter)) {
                selectedSocialType = getString(R.string.twitter)
            }
            // getInt is only called once the key exists with a non-null value, so an absent
            // position keeps the default of 0.
            if (args.containsKey("position") && args["position"] != null) {
                val pos = args.getInt("position")
                scrollToPosition = pos
            }
        }

        // All observers and listeners below are registered only when the fragment has a context at
        // this point.
        context?.let {

            // Emissions whose status is not SUCCESS are ignored, so the title, theme and tabs
            // change only after a successful settings load.
            viewModel.appSettings.observe(viewLifecycleOwner, Observer { result ->
                if (result?.status == Status.SUCCESS) {
                    result.data?.let { appSettings ->
                        appSettings.navigationLabels?.recentSocialPosts?.let { title ->
                            (activity as MainActivity).setActionBarTitle(title)
                        }

                        // Runs before any button is styled below, because selectedButton and
                        // unSelectedButton pick colours from isDarkTheme.
                        setTheme(appSettings)
                        appSettings.recentSocialPosts?.let {
                            // The tab switcher is shown only when both ids are usable. If
                            // recentSocialPosts is null, its visibility is left as the layout set
                            // it.
                            if (!it.facebookPageId.isNullOrEmpty() && it.facebookPageId != "-1" && it.facebookPageId != "0"
                                && !it.twitterAccountId.isNullOrEmpty() && it.twitterAccountId != "-1" && it.twitterAccountId != "0"
                            ) {
                                binding.socialCategories.visibility = View.VISIBLE
                            } else {
                                binding.socialCategories.visibility = View.GONE
                            }
                        }
                        appSettings.recentSocialPosts?.facebookPageId?.let { fId ->
                            facebookPageId = fId
                            // Example: an id of "0" skips this block, so no Facebook load starts
                            // and isFacebookPostEnabled stays false. The Twitter block below then
                            // takes the selection even without a socialType argument.
                            if (facebookPageId != "-1" && facebookPageId != "0" && facebookPageId.isNotEmpty()) {
                                binding.facebookButton.visibility = View.VISIBLE
                                isFacebookPostEnabled = true
                                viewModel.loadFacebook(facebookPageId)
                                if (selectedSocialType != getString(R.string.twitter)) {
                                    binding.facebookFeedLayout.visibility = View.VISIBLE
                                    selectedButton(binding.facebookButton)
                                    unSelectedButton(binding.twitterButton)
                                }
                            }
                        }

                        appSettings.recentSocialPosts?.twitterAccountId?.let { tId ->
                            twitterAccountId = tId
                            if (twitterAccountId != "-1" && twitterAccountId != "0" && twitterAccountId.isNotEmpty()) {
                                binding.twitterButton.visibility = View.VISIBLE
                                isTwitterPostEnabled = true
                                viewModel.loadTwitter(twitterAccountId)
                                // With both ids valid and no socialType argument, the Facebook
                                // block has already selected its tab, so this condition is false
                                // and the Twitter layout stays hidden.
                                if (!isFacebookPostEnabled || selectedSocialType == getString(R.string.twitter)) {
                                    binding.twitterFeedLayout.visibility = View.VISIBLE
                                    selectedButton(binding.twitterButton)
                                    unSelectedButton(binding.facebookButton)
                                }
                            }
                        }
                    }
                }
            })

            // The tab buttons only swap which layout is visible and restyle the buttons. They do
            // not reload either feed.
            binding.facebookButton.setOnClickListener {
                binding.twitterFeedLayout.visibility = View.GONE
                binding.facebookFeedLayout.visibility = View.VISIBLE
                selectedButton(binding.facebookButton)
                unSelectedButton(binding.twitterButton)
            }

            binding.twitterButton.setOnClickListener {
                binding.facebookFeedLayout.visibility = View.GONE
                binding.twitterFeedLayout.visibility = View.VISIBLE
                selectedButton(binding.twitterButton)
                unSelectedButton(binding.facebookButton)
            }

            // The loader shows for every non-success emission, including a null resource. A
            // SUCCESS emission builds a brand-new adapter, which captures isDarkTheme as it stands
            // at that moment.
            viewModel.facebookPostItems.observe(viewLifecycleOwner, Observer { facebookFeedResource ->
                binding.facebookFeedResource = facebookFeedResource
                binding.showLoaderForFacebook = false
                if (facebookFeedResource?.status != Status.SUCCESS) {
                    binding.showLoaderForFacebook = true
                }
                if (facebookFeedResource?.status == Status.SUCCESS) {
                    val facebookAdapter = FacebookListAdapter(
                        dataBindingComponent,
                        appExecutors,
                        isDarkTheme
                    ) { facebookFeed ->
                        (activity as MainActivity).redirectUsingCustomTab(
                            facebookFeed.link
                        )
                    }
                    binding.facebookSocialList.adapter = facebookAdapter
                    // A null or empty list shows the not-found view instead of the list.
                    // submitList is skipped for null data, so the new adapter stays empty.
                    if (facebookFeedResource.data == null || facebookFeedResource.data!!.isEmpty()) {
                        binding.noFacebookFeedFound.visibility = View.VISIBLE
                        binding.facebookSocialList.visibility = View.GONE
                    } else {
                        binding.noFacebookFeedFound.visibility = View.GONE
                        binding.facebookSocialList.visibility = View.VISIBLE
                    }
                    val list = facebookFeedResource.data
                    if (list != null) {
                        facebookAdapter.submitList(list)
                    }

                    // Only the feed matching the requested tab consumes the pending scroll
                    // position.
                    if (selectedSocialType != getString(R.string.twitter)) {
                        timerDelayRunForScroll(100, binding.facebookSocialList)
                    }
                }
                // The refresh spinner is cleared on every emission, whatever its status, including
                // loading.
                binding.swipeContainer.isRefreshing = false
                binding.executePendingBindings()
            })

            viewModel.twitterPostItems.observe(viewLifecycleOwner, Observer { twitterFeedResource ->
                binding.twitterFeedResource = twitterFeedResource
                binding.showLoaderForTwitter = false
                if (twitterFeedResource?.status != Status.SUCCESS) {
                    binding.showLoaderForTwitter = true
                }
                if (twitterFeedResource?.status == Status.SUCCESS) {
                    val twitterAdapter = TwitterListAdapter(
                        dataBindingComponent,
                        appExecutors,
                        isDarkTheme
                    ) { twitterFeed ->
                        (activity as MainActivity).redirectUsingCustomTab(
                            twitterFeed.link
                        )
                    }
                    binding.twitterSocialList.adapter = twitterAdapter
                    if (twitterFeedResource.data == null || twitterFeedResource.data!!.isEmpty()) {
                        binding.noTwitterFeedFound.visibility = View.VISIBLE
                        binding.twitterSocialList.visibility = View.GONE
                    } else {
                        binding.noTwitterFeedFound.visibility = View.GONE
                        binding.twitterSocialList.visibility = View.VISIBLE
                    }
                    val list = twitterFeedResource.data
                    if (list != null) {
                        twitterAdapter.submitList(list)
                    }

                    if (selectedSocialType == getString(R.string.twitter)) {
                        timerDelayRunForScroll(100, binding.twitterSocialList)
                    }
                }
                binding.swipeContainer.isRefreshing = false
                binding.executePendingBindings()
            })

            // The accent colour is read once here from the current settings value, so it may be
            // null if settings have not arrived yet. A colour loaded later is not applied by this
            // call.
            activity?.let { activity ->
                activity.setSwipeLayoutHeight(
                    binding.swipeContainer,
                    viewModel.appSettings.value?.data?.theme?.accentColor
                )
            }
            // Each enabled feed is reloaded with true as the second argument, which the first
            // loads in the settings observer do not pass. A feed that never became enabled is not
            // reloaded.
            binding.swipeContainer.setOnRefreshListener {
                if (isFacebookPostEnabled) {
                    if (facebookPageId.isNotEmpty() && facebookPageId != "-1" && facebookPageId != "0") {
                        viewModel.loadFacebook(facebookPageId, true)
                    }
                }
                if (isTwitterPostEnabled) {
                    if (twitterAccountId.isNotEmpty() && twitterAccountId != "-1" && twitterAccountId != "0") {
                        viewModel.loadTwitter(twitterAccountId, true)
                    }
                }
            }
        }
    }

    /**
     * Posts the scroll onto a Handler built on the calling thread's looper, which is the main
     * thread for the observers that call this, and runs it after milliTime. If the cast or the
     * scroll throws, the exception is swallowed and scrollToPosition keeps its value for the next
     * call.
     */
    private fun timerDelayRunForScroll(
        milliTime: Long,
        binding: RecyclerView
    ) {
        Handler().postDelayed({
            try {
                val layoutManager = binding.layoutManager as LinearLayoutManager
                // An offset of 0 puts the target item flush with the top of the list.
                layoutManager.scrollToPositionWithOffset(scrollToPosition, 0)
                scrollToPosition = 0
            } catch (e: Exception) {

            }
        }, milliTime)
    }

    private fun setTheme(appSettings: AppSettings) {
        // Dark mode is on only when the settings theme equals the localized dark_theme string. The
        // field feeds the button colours and the adapters, and the binding copy feeds the layout.
        isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
        binding.isDarkTheme = isDarkTheme
    }

    /**
     * Styles either tab button, despite the parameter name, as not selected: gray with black text
     * in light mode, colorSearchDark with white text in dark mode. It does nothing when the
     * fragment has no context.
     */
    private fun unSelectedButton(facebookButton: Button) {
        context?.let { context ->
            if (!isDarkTheme) { //LIGHT
                facebookButton.backgroundTintList =
                    ContextCompat.getColorStateList(
                        context,
                        R.color.unselected_gray
                    )
                facebookButton.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.black
                    )
                )
            } else {
                facebookButton.backgroundTintList =
                    ContextCompat.getColorStateList(
                        context,
                        R.color.colorSearchDark
                    )
                facebookButton.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.white
                    )
                )
            }
        }
    }

    /**
     * The selected counterpart of unSelectedButton: dark gray with white text in light mode, white
     * with black text in dark mode. It also does nothing without a context.
     */
    private fun selectedButton(facebookButton: Button) {
        context?.let { context ->

            if (!isDarkTheme) { //LIGHT
                facebookButton.backgroundTintList =
                    ContextCompat.getColorStateList(
                        context,
                        R.color.selected_dark_gray
                    )
                facebookButton.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.white
                    )
                )
            } else {
                facebookButton.backgroundTintList =
                    ContextCompat.getColorStateList(
                        context,
                        R.color.white
                    )
                facebookButton.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.black
                    )
                )
            }
        }
    }

    /**
     * findNavController throws IllegalStateException when this fragment is not hosted in a
     * navigation graph.
     */
    fun navController(): NavController = findNavController()
}

/*
 * Builds the "More" screen: three link lists filled from the app settings observed on
 * MoreViewModel, a contact-station bottom sheet, a sleep-timer bottom sheet tied to a switch, a
 * feedback link and a version label. onCreateView only inflates the binding, and onActivityCreated
 * wires the rest: it creates the sleep sheet, sets the click and switch listeners, obtains the
 * view model, observes appSettings and then asks it to load. Each successful settings emission
 * clears and refills the shared menu lists, rebuilds the contact sheet and all adapters, applies
 * theme colours and resizes the lists. The sleep sheet must exist before setTheme, the switch
 * listener or the popup row touch it, so sleepBottomSheet runs before any of them can be reached.
 * Clicks are routed by comparing an item's display name with label strings, and permission-gated
 * actions finish through onRequestPermissionsResult.
 */
package com.taltenor.vanilla.radioapp.ui.more

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentMoreBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.ContentType
import com.taltenor.vanilla.radioapp.utils.JoinSubscribeDialog
import com.taltenor.vanilla.radioapp.utils.ListViewHeightCalculator
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.PermissionsManager
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.SleepTimeUpdate
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.isLoggedIn
import com.taltenor.vanilla.radioapp.utils.trackContactStationUploadEvent
import com.taltenor.vanilla.radioapp.utils.trackMessageTheStationEvent
import com.taltenor.vanilla.radioapp.viewmodel.MoreViewModel
import com.taltenor.vanilla.radioapp.viewmodel.SleepTimeEnum
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Links
import com.taltenor.vanilla.radioapp.vo.MoreLinksFeed
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject
import timber.log.Timber

class MoreFragment : BaseFragment(), Injectable, SleepTimeUpdate {

    /**
     * Filled by injection (the class is Injectable) and used in onActivityCreated to build
     * MoreViewModel.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onActivityCreated; the retry callback, the click handlers and
     * subscribeFormDiffered read it, so they depend on that assignment having happened first.
     */
    lateinit var viewModel: MoreViewModel
    /**
     * Feature entries, cleared and refilled on every settings emission; featureLinkAdapter
     * receives this same list object rather than a copy.
     */
    var listOfMoreAppMenus: ArrayList<MoreLinksFeed> = arrayListOf()
    /**
     * Server-provided links from the latest successful settings; MoreLinksAdapter is given a copy
     * of them.
     */
    private var listOfMoreMenus: List<Links>? = null
    /**
     * Contact-station, settings and alarm entries for settingAdapter, rebuilt on each emission
     * like listOfMoreAppMenus.
     */
    var listOfMoreSettingMenus: ArrayList<MoreLinksFeed> = arrayListOf()
    /**
     * Contact-station dialog, replaced by each contactStationBottomSheet call; null until the
     * first successful settings, so the settings list opens it with a safe call.
     */
    var sheetBehavior: BottomSheetDialog? = null
    /**
     * Created only in sleepBottomSheet; the switch listener, the popup row, setTheme and
     * selectedSleepTime all read it and would throw if that method had skipped creation for lack
     * of a context.
     */
    private lateinit var sleepAudioSheet : BottomSheetDialog
    var newsCatID: String? = null
    private var moreLinkAdapter: MoreLinksAdapter? = null
    lateinit var settingAdapter: PageLinksAdapter
    lateinit var featureLinkAdapter: PageLinksAdapter
    /**
     * Passed to DataBindingUtil.inflate so binding adapters in the layout receive this fragment's
     * component.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    var binding by autoCleared<FragmentMoreBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        val binding = DataBindingUtil.inflate<FragmentMoreBinding>(
            inflater,
            R.layout.fragment_more,
            container,
            false,
            dataBindingComponent
        )
        // Retry delegates to the view model, which only exists once onActivityCreated has run.
        binding.retryCallback = object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        }
        // Stored in the autoCleared property so the other methods reach the views through binding
        // rather than this local.
        this.binding = binding
        return binding.root
    }

    /**
     * contactStationBottomSheet
     * compile contact station bottom sheet
     * @param appSetting
     */
    private fun contactStationBottomSheet(appSetting: AppSettings) {
        // Each of phone, email and website decides on its own whether its button is shown and
        // wired.
        val info = appSetting.info
        // Inflated without a parent because it becomes the dialog's content view.
        val sheetView: View = layoutInflater.inflate(R.layout.bottomsheet_contact_station, null)
        // Without a context nothing is built, and sheetBehavior keeps whatever dialog it already
        // held.
        context?.let { itContext ->
            val phone = sheetView.findViewById<TextView>(R.id.btn_phone)
            val email = sheetView.findViewById<TextView>(R.id.btn_email)
            val website = sheetView.findViewById<TextView>(R.id.btn_website)
            // A new dialog on every call, so after several emissions the settings list opens the
            // one built from the newest settings.
            sheetBehavior = BottomSheetDialog(itContext)
            (sheetBehavior as BottomSheetDialog).setContentView(sheetView)
            (sheetBehavior as BottomSheetDialog).setCanceledOnTouchOutside(true);
            (sheetBehavior as BottomSheetDialog).setCancelable(true);
            // The title text is replaced only when a contactStation label is present; otherwise
            // the layout's own text stays.
            appSetting.navigationLabels?.contactStation?.let {
                (sheetBehavior as BottomSheetDialog).findViewById<TextView>(R.id.contactStationTitle)?.text= it
            }
            // Only the dark theme recolours the sheet; any other theme value keeps the colours
            // from the layout.
            if(appSetting.theme.appTheme == getString(R.string.dark_theme)) {
                (sheetBehavior as BottomSheetDialog).findViewById<LinearLayout>(R.id.contactStationLayout)?.setBackgroundColor(
                    ContextCompat.getColor(
                        itContext,
                        R.color.dark_card_bg_color
                    )
                )
                (sheetBehavior as BottomSheetDialog).findViewById<TextView>(R.id.contactStationTitle)?.setTextColor(
                    ContextCompat.getColor(
                        itContext,
                        R.color.more_light_gray
                    )
                )
                (sheetBehavior as BottomSheetDialog).findViewById<TextView>(R.id.btn_phone)
                    ?.setTextColor(ContextCompat.getColor(itContext, R.color.more_light_gray))
                (sheetBehavior as BottomSheetDialog).findViewById<TextView>(R.id.btn_email)
                    ?.setTextColor(ContextCompat.getColor(itContext, R.color.more_light_gray))
                (sheetBehavior as BottomSheetDialog).findViewById<TextView>(R.id.btn_website)
                    ?.setTextColor(ContextCompat.getColor(itContext, R.color.more_light_gray))
            }
            // The button is wired only for a non-null, non-empty phone; null or "" hides it with
            // GONE.
            if ((info.phone != "") && info.phone != null) {
                phone.setOnClickListener {
                    itContext.trackContactStationUploadEvent(ContentType.PHONE)
                    // With CALL_PHONE already granted the dialer opens at once; otherwise the
                    // request goes through PermissionsManager and the call waits for the
                    // permission result.
                    if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.CALL_PHONE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        callPhone(info.phone)
                    } else {
                        //run permission request and then callback
                        PermissionsManager.verifyPermissions(activity as Activity, {
                            callPhone(info.phone)
                        }, arrayOf(Manifest.permission.CALL_PHONE))
                    }
                }
            } else {
                phone.visibility = View.GONE
            }

            // Same rule as phone: a null or empty email hides the button.
            if ((info.email != "") && info.email != null) {
                email.setOnClickListener {
                    itContext.trackContactStationUploadEvent(ContentType.EMAIL)
                    sendEmail(info.email)
                }
            } else {
                email.visibility = View.GONE
            }

            // A null or empty website hides the button; a tap cancels the sheet first so it is not
            // left over the custom tab.
            if ((info.website != "") && info.website != null) {
                website.setOnClickListener {
                    itContext.trackContactStationUploadEvent(ContentType.WEBSITE)
                    (sheetBehavior as BottomSheetDialog).cancel()
                    (activity as MainActivity).redirectUsingCustomTab(info.website)
                }
            } else {
                website.visibility = View.GONE
            }
        }
    }

    /**
     * selectedSleepTime
     * set selected sleep time
     * @param time
     */
    private fun selectedSleepTime(time: Int) {
        // dismiss rather than cancel, so the cancel listener that unchecks the switch does not
        // fire.
        sleepAudioSheet.dismiss()
        // This programmatic check reaches the switch listener with b true but isPressed false, so
        // the sheet is not reopened.
        binding.setSleepTime.isChecked = true
        (activity as MainActivity).sleeperModeOnForPlayer(time)
    }

    /**
     * sleepBottomSheet
     * compile sleep time bottom sheet
     */
    private fun sleepBottomSheet() {
        // When the context is null sleepAudioSheet stays uninitialised, and every later reader of
        // it would throw.
        context?.let { itContext ->
            val sleepView: View = layoutInflater.inflate(R.layout.bottomsheet_sleep_time, null)
            sleepAudioSheet = BottomSheetDialog(itContext)
            sleepAudioSheet.setContentView(sleepView)
            sleepAudioSheet.setCanceledOnTouchOutside(true)
            sleepAudioSheet.setCancelable(true)
            // Each row passes its SleepTimeEnum value to selectedSleepTime; the sleep2h row maps
            // to Sleep120 and sleep2_5h to Sleep150.
            sleepView.findViewById<TextView>(R.id.sleep15).setOnClickListener {
                selectedSleepTime(SleepTimeEnum.Sleep15.value)
            }
            sleepView.findViewById<TextView>(R.id.sleep30).setOnClickListener {
                selectedSleepTime(SleepTimeEnum.Sleep30.value)
            }
            sleepView.findViewById<TextView>(R.id.sleep60).setOnClickListener {
                selectedSleepTime(SleepTimeEnum.Sleep60.value)
            }
            sleepView.findViewById<TextView>(R.id.sleep90).setOnClickListener {
                selectedSleepTime(SleepTimeEnum.Sleep90.value)
            }
            sleepView.findViewById<TextView>(R.id.sleep2h).setOnClickListener {
                selectedSleepTime(SleepTimeEnum.Sleep120.value)
            }
            sleepView.findViewById<TextView>(R.id.sleep2_5h).setOnClickListener {
                selectedSleepTime(SleepTimeEnum.Sleep150.value)
            }
            // Cancelling by back press or an outside tap unchecks the switch, and that uncheck
            // makes the switch listener cancel the sleep timer.
            sleepAudioSheet.setOnCancelListener {
                binding.setSleepTime.isChecked = false
            }
        }
    }

    /**
     * Setting a new listener replaces the previous one, so onSleepTimeUpdate can call this
     * repeatedly without stacking listeners.
     */
    private fun callSleepSwitchChangeListener() {
        binding.setSleepTime.setOnCheckedChangeListener { compoundButton, b ->
            if(b) {
                // isPressed separates a user toggle from the programmatic check in
                // selectedSleepTime; only a user toggle opens the sheet.
                if (binding.setSleepTime.isPressed)
                    sleepAudioSheet.show()
            } else {
                (activity as MainActivity).cancelSleeperModeOnForPlayer()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The safe cast returns only when no activity is attached; an activity of another type
        // would make the cast throw.
        val mainActivity = activity as MainActivity? ?: return
        mainActivity.setActionBarTitle(getString(R.string.title_more))
        val actionBar = mainActivity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        initBaseFragment(Screen.MORE)
        loadBanner()
        // Without a context the rest is skipped, including the lists and the version label.
        val ctx = this.context ?: return

        // MainActivity calls onSleepTimeUpdate through this listener, which re-registers the
        // switch listener.
        mainActivity.setSleepTimeUpdateListener(this)
        val rootView = view
        // Lists, sheets and listeners are set up only when the view exists; the version label
        // below is set either way.
        if (rootView != null) {
            val moreLinks = rootView.findViewById<ListView>(R.id.moreLinks)
            val appLinks = rootView.findViewById<ListView>(R.id.appLinks)
            val settingLinks = rootView.findViewById<ListView>(R.id.settingLinks)

            val feedbackLinks = rootView.findViewById<LinearLayout>(R.id.sendFeedback)
            // Built before the popup row, the switch listener and the observer's setTheme, all of
            // which use sleepAudioSheet.
            sleepBottomSheet()
            // The tap does nothing unless the current settings carry a feedbackUrl.
            feedbackLinks.setOnClickListener {
                val appSetting = viewModel.appSettings.value
                val data = appSetting?.data
                val feedbackUrl = data?.contentTemplateUrls?.feedbackUrl

                if (feedbackUrl != null) {
                    // A missing VIP user, or a blank email, gives an empty email parameter.
                    val vipUser = ctx.getVipUser()
                    val email = vipUser?.email?.takeIf { it.isNotBlank() } ?: ""
                    // fullname() is preferred, then first_name; if both are blank or absent the
                    // name is "".
                    val fullName = vipUser?.fullname()?.takeIf { it.isNotBlank() } ?: (vipUser?.first_name?.takeIf { it.isNotBlank() } ?: "")

                    // Uri.Builder appends these parameters after any query already in feedbackUrl
                    // and encodes each value.
                    val redirectUrl = Uri.parse(feedbackUrl)
                        .buildUpon()
                        .appendQueryParameter("itm-app-bundleId","com.example.radioapp")
                        .appendQueryParameter("itm-app-email", email)
                        .appendQueryParameter("itm-app-cfname", fullName)
                        .appendQueryParameter("itm-app-name", resources.getString(R.string.app_name))
                        .build()
                        .toString()

                    (activity as MainActivity).redirectUsingCustomTab(redirectUrl)
                }
            }
            // The popup row opens the sheet directly, without going through the switch.
            binding.openSleepTimePopup.setOnClickListener {
                sleepAudioSheet.show()
            }
            callSleepSwitchChangeListener()
            // Clear existing data to prevent duplications
            listOfMoreAppMenus.clear()
            listOfMoreSettingMenus.clear()

            // Scoped to this fragment, so the same MoreViewModel survives configuration changes
            // while the fragment does.
            viewModel = ViewModelProvider(this, viewModelFactory).get(
                MoreViewModel::class.java
            )
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
            // binding is not used after that.
            viewModel.appSettings.observe(viewLifecycleOwner, Observer {
                // Clear menus
                listOfMoreAppMenus.clear()
                // Both lists are emptied before the feature checks below, so one emission never
                // adds to the entries of another.
                listOfMoreSettingMenus.clear()
                binding.settingsResource = it
                binding.showLoader = false
                // Any status other than SUCCESS, including a null resource, shows the loader;
                // success hides it.
                if (it?.status != Status.SUCCESS) {
                    binding.showLoader = true
                }

                // Only a successful emission with data rebuilds anything; loading and error
                // emissions leave the current adapters in place.
                if (it != null && it.status == Status.SUCCESS) {

                    val dataStore = it.data
                    if(dataStore != null) {
                        // setTheme tints the switch and recolours sleepAudioSheet, so it relies on
                        // sleepBottomSheet having run.
                        setTheme(dataStore)

                        // Stored on the shared instance; the message-the-station click later reads
                        // vipSubscriber from it.
                        val oneTimeRunUtil = OneTimeRunUtil.getInstance()
                        oneTimeRunUtil.appSettings = dataStore

                        listOfMoreMenus = dataStore.links

                        dataStore.navigationLabels?.more?.let { title ->
                            (activity as MainActivity).setActionBarTitle(title)
                        }

                        // Defaults stay in place if the news entry is not added; the feature click
                        // handler captures these locals and compares or passes them later.
                        var newsCatTitle = getString(R.string.title_news)
                        var videoID = ""
                        var videoType = ""
                        var videoPlayerId = ""
                        // With the video feature off or no video block, videoID stays "", and the
                        // videos click then does nothing.
                        if(dataStore.features.video) {
                            val videoResponse = dataStore.video
                            if (videoResponse != null){
                                videoID = videoResponse.playlistChannelId ?: ""
                                videoType = videoResponse.type
                                videoPlayerId= videoResponse.playerId ?: ""
                            }
                        }

                        // The contact sheet is rebuilt for every successful emission.
                        contactStationBottomSheet(dataStore)

                        // Most entries need their feature flag, a non-null label and a
                        // bottomNavTabsOrder without their key; a null order counts as not
                        // containing it. For example, an order of gallery and news leaves both
                        // out, while a null order lets both in.
                        if (dataStore.features.gallery) {
                            dataStore.navigationLabels?.galleries?.let { title ->
                                val bottomNavTabs = dataStore.bottomNavTabsOrder
                                if (bottomNavTabs?.contains("gallery") != true) {
                                    listOfMoreAppMenus.add(MoreLinksFeed(title, R.mipmap.picture))
                                }
                            }
                        }

                        // News needs a category; its title is the category name unless a news
                        // label overrides it.
                        if(dataStore.features.news) {
                            val bottomNavTabs = dataStore.bottomNavTabsOrder
                            if (dataStore.news?.category != null) {
                                if (bottomNavTabs?.contains("news") != true) {
                                    newsCatID = dataStore.news.category.id.toString()
                                    newsCatTitle = dataStore.news.category.name
                                    newsCatTitle = dataStore.navigationLabels?.news ?: newsCatTitle
                                    listOfMoreAppMenus.add(MoreLinksFeed(newsCatTitle, R.mipmap.news))
                                }
                            }
                        }

                        if (dataStore.features.recentSocialPosts) {
                            dataStore.navigationLabels?.recentSocialPosts?.let { title ->
                                val bottomNavTabs = dataStore.bottomNavTabsOrder
                                if (bottomNavTabs?.contains("recentSocialPosts") != true) {
                                    listOfMoreAppMenus.add(MoreLinksFeed(title, R.drawable.ic_reaction_up_sel))
                                }
                            }
                        }

                        if(dataStore.features.video) {
                            val bottomNavTabs = dataStore.bottomNavTabsOrder
                            if (bottomNavTabs?.contains("videos") != true) {
                                dataStore.navigationLabels?.videos?.let { listOfMoreAppMenus.add(MoreLinksFeed(it, R.mipmap.icon_video)) }
                            }
                        }

                        // The all-shows entry ignores bottomNavTabsOrder, while the schedule entry
                        // below is skipped when shows is a bottom tab.
                        if (dataStore.features.shows) {
                            dataStore.navigationLabels?.allShows?.let { title ->
                                listOfMoreAppMenus.add(MoreLinksFeed(title, R.mipmap.musicrecord))
                            }
                        }

                        if (dataStore.features.shows) {
                            val bottomNavTabs = dataStore.bottomNavTabsOrder
                            if (bottomNavTabs?.contains("shows") != true) {
                                dataStore.navigationLabels?.showSchedule?.let { listOfMoreAppMenus.add(MoreLinksFeed(it, R.mipmap.calender)) }
                            }
                        }

                        if (dataStore.features.podcasts) {
                            val bottomNavTabs = dataStore.bottomNavTabsOrder
                            if (bottomNavTabs?.contains("podcasts") != true) {
                                dataStore.navigationLabels?.podcasts?.let { listOfMoreAppMenus.add(MoreLinksFeed(it, R.mipmap.podcast)) }
                            }
                        }

                        if (dataStore.features.ugc) {
                            val bottomNavTabs = dataStore.bottomNavTabsOrder
                            if (bottomNavTabs?.contains("ugc") != true) {
                                dataStore.navigationLabels?.uploads?.let { listOfMoreAppMenus.add(MoreLinksFeed(it, R.mipmap.upload)) }
                            }
                        }

                        if (dataStore.features.recentlyPlayed) {
                            val bottomNavTabs = dataStore.bottomNavTabsOrder
                            if (bottomNavTabs?.contains("recentlyPlayed") != true) {
                                dataStore.navigationLabels?.recentlyPlayed?.let { listOfMoreAppMenus.add(MoreLinksFeed(it, R.mipmap.tophits)) }
                            }
                        }

                        // Message-the-station and check-in are never filtered by
                        // bottomNavTabsOrder.
                        if (dataStore.features.messageTheStation) {
                            dataStore.navigationLabels?.messageTheStation?.let { listOfMoreAppMenus.add(MoreLinksFeed(it, R.mipmap.message_station)) }
                        }

                        if (dataStore.features.checkIn) {
                            dataStore.navigationLabels?.checkIn?.let { listOfMoreAppMenus.add(MoreLinksFeed(it, R.mipmap.location_checkin)) }
                        }

                        if (dataStore.features.events) {
                            val bottomNavTabs = dataStore.bottomNavTabsOrder
                            if (bottomNavTabs?.contains("events") != true) {
                                dataStore.navigationLabels?.events?.let { listOfMoreAppMenus.add(MoreLinksFeed(it, R.mipmap.event)) }
                            }
                        }

                        // The label, or the resource default, is both the list text and the value
                        // the click handler matches against.
                        var contactStation = getString(R.string.title_contact_station)
                        contactStation = dataStore.navigationLabels?.contactStation ?: contactStation
                        listOfMoreSettingMenus.add(MoreLinksFeed(contactStation, R.mipmap.company))

                        // A null or empty playableStreams() gives false here, which hides
                        // settings, alarm and the sleep row.
                        if(dataStore.playableStreams()?.isNullOrEmpty() == false) {
                            listOfMoreSettingMenus.add(MoreLinksFeed(getString(R.string.title_settings), R.mipmap.settings))
                            listOfMoreSettingMenus.add(MoreLinksFeed(getString(R.string.title_alarm), R.mipmap.alarm))
                            binding.openSleepTimePopup.visibility = View.VISIBLE
                        } else binding.openSleepTimePopup.visibility = View.GONE

                        // A copy of the links goes to the adapter, so later changes to
                        // listOfMoreMenus do not change what it shows.
                        if(listOfMoreMenus != null)
                            moreLinkAdapter = MoreLinksAdapter(
                                mainActivity,
                                listOfMoreMenus!!.toMutableList(),
                                (dataStore.theme.appTheme == ctx.getString(R.string.dark_theme)),
                                {
                                    (activity as MainActivity).redirectUsingCustomTab(it.url)
                                }
                            )

                        // Clicks are routed by comparing the item's text with the contact label
                        // and the alarm and settings strings.
                        settingAdapter = PageLinksAdapter(mainActivity,listOfMoreSettingMenus,(dataStore.theme.appTheme == ctx.getString(R.string.dark_theme)), {
                            if(it.name == contactStation) {
                                sheetBehavior?.show()
                            } else if(it.name == getString(R.string.title_alarm)){
                                navController().navigate(MoreFragmentDirections.showAlarm())
                            } else if(it.name == getString(R.string.title_settings)) {
                                navController().navigate(MoreFragmentDirections.showSettings())
                            }
                        })
                        // This adapter shares listOfMoreAppMenus, which the next emission clears
                        // before building a new adapter.
                        featureLinkAdapter = PageLinksAdapter(mainActivity, listOfMoreAppMenus, (dataStore.theme.appTheme == ctx.getString(R.string.dark_theme)), {
                            // Resource defaults, used only when navigationLabels is null.
                            var messageTheStationTitle = getString(R.string.message_the_station_title)
                            var eventsTitle: String? = getString(R.string.title_events)
                            var videosTitle: String? = getString(R.string.title_videos)
                            var galleryTitle: String? = getString(R.string.title_gallery)
                            var recentlyPlayedTitle: String? = getString(R.string.title_recently_played)
                            var djTitle: String? = getString(R.string.title_dj)
                            var checkInTitle: String? = getString(R.string.title_checkin)
                            var showsTitle: String? = getString(R.string.title_shows)
                            var podcastsTitle: String? = getString(R.string.title_podcasts)
                            var uploadTitle: String? = getString(R.string.title_uploads)
                            var recentSocialPostsTitle: String? = getString(R.string.recent_social_posts)

                            // Only the message-the-station title falls back to the default when
                            // its own label is missing.
                            if(dataStore.navigationLabels?.messageTheStation != null) {
                                messageTheStationTitle = dataStore.navigationLabels?.messageTheStation ?: messageTheStationTitle
                            }

                            // When labels exist every title is replaced, even with null, and an
                            // entry is only added when its label is non-null.
                            if(dataStore.navigationLabels != null) {
                                videosTitle = dataStore.navigationLabels?.videos
                                eventsTitle = dataStore.navigationLabels?.events
                                galleryTitle = dataStore.navigationLabels?.galleries
                                recentlyPlayedTitle = dataStore.navigationLabels?.recentlyPlayed
                                djTitle = dataStore.navigationLabels?.allShows
                                checkInTitle = dataStore.navigationLabels?.checkIn
                                showsTitle = dataStore.navigationLabels?.showSchedule
                                podcastsTitle = dataStore.navigationLabels?.podcasts
                                uploadTitle = dataStore.navigationLabels?.uploads
                                recentSocialPostsTitle = dataStore.navigationLabels?.recentSocialPosts
                            }
                            when {
                                it.name == galleryTitle -> {
                                    navController().navigate(MoreFragmentDirections.showGallery())
                                }
                                // Settings are read again from the view model at click time;
                                // nothing happens without a news category.
                                it.name == newsCatTitle -> {
                                    val appSetting = viewModel.appSettings.value
                                    val data = appSetting?.data
                                    if(data?.news != null) {
                                        val newsCatInfo = data.news.category
                                        if(newsCatInfo != null)
                                            navController().navigate(MoreFragmentDirections.showNewslist(newsCatInfo.id.toString(), newsCatTitle, newsCatInfo.slug))
                                    }
                                }
                                it.name == recentSocialPostsTitle -> {
                                    // Always opens with the facebook string and 0 as arguments.
                                    navController().navigate(MoreFragmentDirections.recentSocialPostsFragment(getString(R.string.facebook),0))
                                }
                                // A match with an empty videoID does nothing.
                                it.name == videosTitle -> if(videoID != ""){
                                    navController().navigate(MoreFragmentDirections.showVideolist(videoType, videoID, videoPlayerId))
                                }
                                it.name == recentlyPlayedTitle -> {
                                    navController().navigate(MoreFragmentDirections.showRecentlyPlayedList())
                                }
                                // The event is tracked before the VIP check, whichever screen
                                // follows.
                                it.name == messageTheStationTitle -> {
                                    activity?.let { it1 ->
                                        it1.trackMessageTheStationEvent()
                                    }
                                    // Reads the settings stored on OneTimeRunUtil by the latest
                                    // successful emission.
                                    if (oneTimeRunUtil.appSettings?.features?.vipSubscriber == true) {
                                        // feature is vip enabled - check the user is logged in yet
                                        if (ctx.getVipUser() != null && ctx.isLoggedIn()) {
                                            //if logged in show more screen
                                            navController().navigate(MoreFragmentDirections.messageTheStationFragment())
                                        } else {
                                            //not logged in - show the subscribe form
                                            subscribeFormDiffered(getString(R.string.message_the_station_title), false);
                                        }
                                    } else {
                                        //not vip - show more screen
                                        navController().navigate(MoreFragmentDirections.messageTheStationFragment())
                                    }
                                }
                                it.name == djTitle -> {
                                    navController().navigate(MoreFragmentDirections.displayShowDj())
                                }
                                // checkInClickCall handles both the login check and the location
                                // permission request.
                                it.name == checkInTitle -> {
                                    //compliant request - check to see if already logged in.
                                    checkInClickCall()
                                }
                                it.name == eventsTitle -> {
                                    navController().navigate(MoreFragmentDirections.showEventsFragment())
                                }
                                it.name == showsTitle -> {
                                    navController().navigate(MoreFragmentDirections.showFragment())
                                }
                                it.name == podcastsTitle -> {
                                    navController().navigate(MoreFragmentDirections.navigationPodcasts())
                                }
                                it.name == uploadTitle -> {
                                    navController().navigate(MoreFragmentDirections.navigationUploads(false, ""))
                                }

                            }
                        })
                        // A null moreLinkAdapter leaves moreLinks without an adapter.
                        moreLinks.adapter = moreLinkAdapter
                        appLinks.adapter = featureLinkAdapter
                        settingLinks.adapter = settingAdapter

                        // Each list's height is set from its children after the adapters are
                        // assigned, which this call needs in order to measure them.
                        ListViewHeightCalculator.setListViewHeightBasedOnChildren(moreLinks)
                        ListViewHeightCalculator.setListViewHeightBasedOnChildren(appLinks)
                        ListViewHeightCalculator.setListViewHeightBasedOnChildren(settingLinks)
                    }

                }
            })
            // Loading is started only after the observer is attached, so its result reaches the
            // observer.
            viewModel.loadAppSetting(false)
        }

        // Produces text such as "ver. 1.2 (build 34)"; if the package lookup fails the label keeps
        // its layout text.
        try {
            val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            val version = pInfo.versionName
            val buildVersion = pInfo.versionCode
            binding.buildVersion.text = "ver. $version (build $buildVersion)"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Re-registers the switch listener whenever MainActivity reports a sleep time change.
     */
    override fun onSleepTimeUpdate() {
        callSleepSwitchChangeListener()
    }

    /**
     * Only a logged-in VIP user is asked for the location permissions; anyone else gets the
     * subscribe dialog with the check-in title as origin.
     */
    fun checkInClickCall() {
        val context = this.context ?: return
        if (context.getVipUser() != null && context.isLoggedIn()) {
            // Navigation runs only once both location permissions are granted, and any exception
            // it throws is logged, not rethrown.
            PermissionsManager.verifyPermissions(activity as Activity, {
                try {
                    navController().navigate(MoreFragmentDirections.showCheckInFragment())
                } catch (e: Exception) {
                    Timber.d("Error while sending location $e")
                }
            }, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        } else {
            subscribeFormDiffered(getString(R.string.title_checkin), false)
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, and Uri.fromParts encodes the number
     * as the tel scheme part.
     */
    private fun callPhone(phoneNumber: String) {
        val phoneNumberURI = "tel"
        startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.fromParts(phoneNumberURI, phoneNumber, null)
            )
        )
    }

    /**
     * The chooser lets the user pick a mail app; when no activity can handle it, the failure is
     * only logged.
     */
    private fun sendEmail(emailAddress: String) {
        val emailAddresses = arrayOf(emailAddress)
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."))
            Timber.d("Finished sending email...")
        } catch (ex: ActivityNotFoundException) {
            Timber.w("Failed to send email...")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, as when the request is interrupted, runs no callback.
        if (grantResults.isEmpty()) {
            return
        }
        // One denied permission is enough to skip the callback, which is then never run for this
        // request.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        // permission granted, first complete the operation associated with the permission
        PermissionsManager.runCallback(requestCode)
    }


    /***
     * Prompts the user with a dialog to subscribe if the account is required
     */
    private fun subscribeFormDiffered(origin: String? = null, autoLoad: Boolean = false) {
        // Without a context no dialog is shown; theme and features come from the current settings
        // and may be null.
        context?.let {
            val joinSubscribeDialog = JoinSubscribeDialog()
            val appSetting = viewModel.appSettings.value
            val theme = appSetting?.data?.theme
            val featured = appSetting?.data?.features
            joinSubscribeDialog.showDialogBox(it, theme, featured, autoLoad, origin)
            joinSubscribeDialog.setJoinSubscribeDialogListener(
                object : JoinSubscribeDialog.JoinSubscribeDialogListener {
                    // The positive button always leads to the upload screen, whatever origin
                    // opened the dialog.
                    override fun onPositiveButtonClicked() {
                        run {
                            navController().navigate(
                                MoreFragmentDirections.showUploadFragment(
                                    false,
                                    ""
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Update the colors of the themed elements
     */
    private fun setTheme(appSettings: AppSettings) {
        // Sets the binding's dark flag, and isDarkTheme is true only when appTheme equals the
        // dark_theme string.
        binding.isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
        // States are checked in order and the first match wins: disabled gives blue, checked gives
        // the accent colour, and anything else matches the empty state and gets light grey.
        // accentColor must be a string Color.parseColor accepts, such as "#RRGGBB", or this
        // throws.
        val colorListSwitchThumb = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
                ),
            intArrayOf(
                Color.BLUE,
                Color.parseColor(appSettings.theme.accentColor),
                Color.LTGRAY
            )
        )
        // The same colour list tints both the thumb and the track.
        binding.setSleepTime.thumbDrawable.setTintList(colorListSwitchThumb)
        binding.setSleepTime.trackDrawable.setTintList(colorListSwitchThumb)
        // Only the dark theme recolours the sleep sheet; any other theme keeps the layout's
        // colours.
        context?.let {itContext ->
            if(appSettings.theme.appTheme == getString(R.string.dark_theme)) {
                sleepAudioSheet.findViewById<LinearLayout>(R.id.sleepMainLayout)?.setBackgroundColor(
                    ContextCompat.getColor(
                        itContext,
                        R.color.dark_card_bg_color
                    )
                )
                sleepAudioSheet.findViewById<TextView>(R.id.sleepTimeTitle)?.setTextColor(
                    ContextCompat.getColor(
                        itContext,
                        R.color.more_light_gray
                    )
                )
                sleepAudioSheet.findViewById<TextView>(R.id.sleep15)
                    ?.setTextColor(ContextCompat.getColor(itContext, R.color.more_light_gray))
                sleepAudioSheet.findViewById<TextView>(R.id.sleep30)
                    ?.setTextColor(ContextCompat.getColor(itContext, R.color.more_light_gray))
                sleepAudioSheet.findViewById<TextView>(R.id.sleep60)
                    ?.setTextColor(ContextCompat.getColor(itContext, R.color.more_light_gray))
                sleepAudioSheet.findViewById<TextView>(R.id.sleep90)
                    ?.setTextColor(ContextCompat.getColor(itContext, R.color.more_light_gray))
                sleepAudioSheet.findViewById<TextView>(R.id.sleep2h)
                    ?.setTextColor(ContextCompat.getColor(itContext, R.color.more_light_gray))
                sleepAudioSheet.findViewById<TextView>(R.id.sleep2_5h)
                    ?.setTextColor(ContextCompat.getColor(itContext, R.color.more_light_gray))
            }
        }
    }

    /**
     * Every navigation call in this fragment goes through this wrapper.
     */
    fun navController(): NavController {
        return findNavController()
    }
}

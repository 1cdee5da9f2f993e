/*
 * Shows check-in locations near the device and elsewhere, loaded by the view model for the
 * device's coordinates, and records a check-in when the user taps a nearby location before opening
 * that location's link. onActivityCreated attaches observers for app settings and check-in items,
 * then callAppCheckIn asks for location permissions; MyLocation hands a fix to locationResult,
 * which saves the coordinates to preferences and calls viewModel.load. A tap stores the location
 * in currentClickedLocation, and sendCheckInStatsParam sends a JSON payload after statsObserver
 * starts watching the result. On success the link opens in a browser or a web view; window touches
 * stay blocked while that request loads, until success, error or onStop.
 */
package com.taltenor.vanilla.radioapp.ui.checkIn

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentCheckinBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.MyLocation
import com.taltenor.vanilla.radioapp.utils.PermissionsManager
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.SomeDrawable
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.saveLatitudePreferences
import com.taltenor.vanilla.radioapp.utils.saveLocationPreferences
import com.taltenor.vanilla.radioapp.utils.saveLongitudePreferences
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.utils.trackPageView
import com.taltenor.vanilla.radioapp.utils.trackSelectCheckInContentEvent
import com.taltenor.vanilla.radioapp.viewmodel.CheckInViewModel
import com.taltenor.vanilla.radioapp.vo.LocationFeeds
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.VipUser
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

/**
 * A fragment that get current checkin locations and feeds back user to server
 */
class CheckInFragment : BaseFragment(), Injectable {

    /**
     * Used in onActivityCreated to create CheckInViewModel, so it must be injected before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Passed to both list adapters whenever they are rebuilt.
     */
    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Set in onCreateView and read by every observer and listener below, so these must only run
     * while the view exists.
     */
    var binding by autoCleared<FragmentCheckinBinding>()
    /**
     * Assigned in onActivityCreated; locationResult and the retry callback use it, so neither may
     * fire before that.
     */
    private lateinit var viewModel: CheckInViewModel

    /**
     * Read when the adapters are built, so a theme that arrives after the list has loaded does not
     * change adapters that already exist.
     */
    private var isDarkTheme: Boolean = false
    /**
     * Latitude and longitude stay at 0.0 until a fix arrives, and in that case both load and the
     * stats payload use 0.0.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Set by a tap on a nearby location, read by openCheckInLocation once the stats succeed, and
     * reset to null in onStop.
     */
    private var currentClickedLocation: LocationFeeds.CheckInFeeds? = null
    private var noLoader = false

    /**
     * Given to the inflated layout and to both adapters, so their bindings share this
     * fragment-bound component.
     */
    var dataBindingComponent: DataBindingComponent =
        FragmentDataBindingComponent(this)

    /**
     * Replaced by a new adapter on every SUCCESS result of checkInItems.
     */
    private var otherLocationAdapter by autoCleared<OtherCheckInListAdapter>()

    private var currentLocationAdapter by autoCleared<CurrentCheckInListAdapter>()

    // Create locationResult
    private val locationResult = object : MyLocation.LocationResult() {
        // MyLocation calls this with a fix or with null.
        override fun gotLocation(location: Location?) {

            // With a null fix the previous coordinates (0.0 at first) are kept, and the load below
            // still runs with them.
            if (location != null) {
                longitude = location.longitude
                latitude = location.latitude

                // The list is turned into a set when it is saved, so its order is lost and equal
                // values merge; longitude 12.5 and latitude 12.5 give a set with one element.
                val locations = ArrayList<String>()
                locations.add(longitude.toString())
                locations.add(latitude.toString())

                // Saving is skipped if the fragment is no longer attached, because context is then
                // null.
                context?.let { it.saveLatitudePreferences(location.latitude.toString()) }
                context?.let { it.saveLongitudePreferences(location.longitude.toString()) }
                context?.let { it.saveLocationPreferences(locations.toSet()) }
            }
            Timber.d("longitude $longitude")
            Timber.d("latitude $latitude")
            viewModel.load(latitude, longitude, true)

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated with dataBindingComponent so that binding adapters in the layout can use this
        // fragment's component.
        val dataBinding = DataBindingUtil.inflate<FragmentCheckinBinding>(
            inflater,
            R.layout.fragment_checkin,
            container,
            false,
            dataBindingComponent
        )
        // The retry only reaches viewModel when the user taps it, which is after onActivityCreated
        // has assigned it.
        dataBinding.retryCallback = object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }

        }
        binding = dataBinding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        val actionBar = activity as MainActivity
        actionBar.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initBaseFragment(Screen.CHECKIN)
        // The view model is scoped to this fragment, so it is kept across configuration changes of
        // this fragment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CheckInViewModel::class.java)
        if (context != null) {
            loadBanner()
            binding.checkInList.isNestedScrollingEnabled = false
            binding.otherCheckInList.isNestedScrollingEnabled = false

            // Drops any stats observer left from an earlier tap before the page is set up again.
            viewModel.checkInStats.removeObservers(this)
            viewModel.appSettings.observe(viewLifecycleOwner, Observer { appSettings ->
                if (appSettings?.status == Status.SUCCESS && appSettings.data != null) {
                    // Dark mode holds only when the app theme string equals the dark_theme
                    // resource string exactly.
                    isDarkTheme = appSettings.data.theme.appTheme == getString(R.string.dark_theme)
                    binding.isDarkTheme = isDarkTheme
                    appSettings.data.navigationLabels?.let { navigationLabels ->
                        navigationLabels.checkIn?.let {
                            (activity as MainActivity).setActionBarTitle(it)
                        }
                    }
                }
            })

            // Shows the loader and clears the old result until the first emission of checkInItems.
            binding.showLoader = true
            binding.checkInFeedResource = null
            viewModel.checkInItems.observe(viewLifecycleOwner, Observer { result ->
                binding.checkInFeedResource = result
                // The loader stays on for LOADING and for a null result, since a null status
                // differs from both SUCCESS and ERROR.
                binding.showLoader =
                    result?.status != Status.SUCCESS && result?.status != Status.ERROR
                Timber.d("checkInFeedResource")
                Timber.d(result.toString())

                // Build the location adapters with their item click listeners
                if (result?.status == Status.SUCCESS) {
                    // Both titles are shown first; the other-locations title may be hidden again
                    // below when that list is empty.
                    binding.currentCheckInTitle.visibility = View.VISIBLE
                    binding.otherCheckInTitle.visibility = View.VISIBLE

                    // Each theme colour is parsed with Color.parseColor, which throws if
                    // accentColor is not a valid colour string.
                    val checkinFeedAdapter = CurrentCheckInListAdapter(dataBindingComponent,
                        appExecutors,
                        isDarkTheme,
                        viewModel.appSettings.value?.data?.theme?.let { theme ->
                            SomeDrawable(
                                Color.parseColor(theme.accentColor),
                                Color.parseColor(theme.accentColor),
                                Color.parseColor(theme.accentColor),
                                Color.TRANSPARENT,
                                Color.BLACK,
                                20
                            )
                        },
                        viewModel.appSettings.value?.data?.theme,
                        { feedItem ->
                            if (navController().currentDestination?.id == R.id.checkInFragment) {
                                // Taps count only while this fragment is the current destination,
                                // so a tap after navigation has started does not send a second
                                // check-in.
                                currentClickedLocation = feedItem

                                sendCheckInStatsParam()

                            }

                        })

                    // Taps on the other-locations list do nothing.
                    val otherCheckinFeedAdapter = OtherCheckInListAdapter(dataBindingComponent,
                        appExecutors,
                        isDarkTheme,
                        { _ ->
                        })
                    binding.checkInList.adapter = checkinFeedAdapter
                    currentLocationAdapter = checkinFeedAdapter
                    binding.otherCheckInList.adapter = otherCheckinFeedAdapter
                    otherLocationAdapter = otherCheckinFeedAdapter
                    // A null or empty near list shows the no-current-location message and submits
                    // nothing to the new adapter.
                    if (result.data?.near_locations != null && result.data.near_locations.isNotEmpty()) {
                        currentLocationAdapter.submitList(result.data.near_locations)
                        binding.noCurrentLocationFound.visibility = View.GONE
                    } else {
                        binding.noCurrentLocationFound.visibility = View.VISIBLE
                    }
                    // A null or empty other list hides that list together with its title.
                    if (result.data?.other_locations != null && result.data.other_locations.isNotEmpty()) {
                        otherLocationAdapter.submitList(result.data.other_locations)
                        binding.otherCheckInList.visibility = View.VISIBLE
                        binding.otherCheckInTitle.visibility = View.VISIBLE
                    } else {
                        binding.otherCheckInList.visibility = View.GONE
                        binding.otherCheckInTitle.visibility = View.GONE
                    }

                }
                // The swipe spinner stops on every emission, including LOADING.
                binding.swipeContainer.isRefreshing = false
                // Applies the pending binding changes now rather than on the next frame.
                binding.executePendingBindings()

                // On error both empty-state messages are shown, whatever the lists contain.
                if(result?.status == Status.ERROR) {
                    binding.noCurrentLocationFound.visibility = View.VISIBLE
                    binding.noOtherLocationFound.visibility = View.VISIBLE
                }
            })

            // First fetch: permission check, then a location fix, then the check-in load.
            callAppCheckIn()

            // The accent colour may still be null here if the app settings have not loaded yet.
            activity?.setSwipeLayoutHeight(binding.swipeContainer,
                viewModel.appSettings.value?.data?.theme?.accentColor)

            // Attach listener to swipe layout
            binding.swipeContainer.setOnRefreshListener {
                noLoader = true
                // A refresh repeats the permission check and the location fetch; the checkInItems
                // observer stops the spinner.
                callAppCheckIn()
            }
        }
    }

    /**
     * Observes with the fragment as owner rather than viewLifecycleOwner, so the observer is
     * removed by hand on SUCCESS, on ERROR, in onStop and before setup in onActivityCreated.
     */
    private fun statsObserver() {
        viewModel.checkInStats.observe(this, Observer {
            Timber.d("checkInStatsResource")
            Timber.d(it.toString())
            Timber.d(currentClickedLocation?.id)
            when (it.status) {
                Status.LOADING -> {
                    binding.loadingCheckInDetailPage.visibility = View.VISIBLE
                    // Blocks all touches while the check-in is sent; every exit path below and
                    // onStop clear the flag again.
                    activity?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                }
                Status.SUCCESS -> {

                    // The observer is removed before the link opens, so a later emission of the
                    // same LiveData cannot open it a second time.
                    viewModel.checkInStats.removeObservers(this)
                    binding.loadingCheckInDetailPage.visibility = View.GONE
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    openCheckInLocation()
                }
                Status.ERROR -> {
                    // On failure the link is not opened; the user only sees the error toast.
                    viewModel.checkInStats.removeObservers(this)
                    Toast.makeText(
                        context,
                        getString(R.string.checkin_error),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    binding.loadingCheckInDetailPage.visibility = View.GONE
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                else -> {
                }
            }
        })
    }

    /**
     * Does nothing unless the clicked location has an id, a non-empty link and a name.
     */
    private fun openCheckInLocation() {
        currentClickedLocation?.let { checkInLocation ->
            if (checkInLocation.id != null &&
                checkInLocation.link_url != null &&
                checkInLocation.link_url != "" &&
                checkInLocation.name != null
            ) {
                activity?.trackPageView(Screen.CHECKIN_DETAIL)
                activity?.trackSelectCheckInContentEvent(
                    checkInLocation.id!!,
                    checkInLocation.link_url!!,
                    checkInLocation.name!!
                )
                if (!checkInLocation.link_url!!.startsWith("http://") &&
                    !checkInLocation.link_url!!.startsWith("https://")
                ) {
                    Toast.makeText(context, getString(R.string.invalid_location), Toast.LENGTH_LONG)
                        .show()
                } else {

                    // open_in_browser sends the link to an external app with ACTION_VIEW;
                    // otherwise the in-app web view opens with the link and name.
                    if (checkInLocation.open_in_browser) {
                        // startActivity throws ActivityNotFoundException if no app can handle the
                        // link.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(checkInLocation.link_url))
                        startActivity(intent)
                    } else
                        navController().navigate(
                            CheckInFragmentDirections.showWebview(
                                checkInLocation.link_url!!,
                                checkInLocation.name!!
                            )
                        )
                }
            }

        }
    }

    /**
     * Called from the nearby-list click handler after currentClickedLocation has been set.
     */
    internal fun sendCheckInStatsParam() {
        currentClickedLocation?.let { currentCheckin ->
//      send checkin stat param

            val userDetail: VipUser.UserData.UserInfo? = context?.getVipUser()
            // Without a non-empty session token nothing is sent, no loader appears and the link
            // does not open.
            if (userDetail != null && userDetail.session_token != null && userDetail.session_token != "") {

                // The payload carries the last stored coordinates, which are 0.0 if no fix has
                // arrived yet.
                val jsonData = JSONObject()
                jsonData.put("api_key", getString(R.string.api_key))
                jsonData.put("locationId", currentCheckin.id)
                jsonData.put("email", userDetail.email)
                jsonData.put("lat", latitude)
                jsonData.put("long", longitude)
                Timber.d("jsonData locationId=${currentCheckin.id}")
                // The observer is attached before the request starts, and each tap that gets this
                // far attaches one more.
                statsObserver()
                viewModel.sendCheckInStats(
                    jsonData
                )
            }
        }
    }

    // Call  app check in
    private fun callAppCheckIn() {
        // Skipped entirely when the fragment is detached.
        context?.let { mContext ->
            // Check location permissions
            if (!PermissionsManager.isPermissionsGranted(
                    mContext, "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            ) {
                // The message is shown while the permissions are missing, but the request below
                // still runs and hides it once the callback starts.
                binding.noLocationFound.visibility = View.VISIBLE
            }
            // Request location permissions, then fetch the location
            PermissionsManager.verifyPermissions(activity,
                {
                    // Any exception from the location lookup is shown as a toast and logged, and
                    // no load takes place.
                    try {
                        binding.noLocationFound.visibility = View.GONE
                        MyLocation().getLocation(mContext, locationResult)
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            "Error while sending location $e",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        Timber.d("Error while sending location $e")
                    }
                }, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")
        }
    }

    /**
     * The callback for requestCode runs only when every requested permission is granted; one
     * denial, or a cancelled request, leaves the no-location message on screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.isEmpty()) return

        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) return
        }
        PermissionsManager.runCallback(requestCode)
    }

    /**
     * Resets the stats observer, the loader, the touch block and the clicked location, so a result
     * that arrives later cannot open a link and the window is not left untouchable.
     */
    override fun onStop() {
        super.onStop()
        viewModel.checkInStats.removeObservers(this)
        binding.loadingCheckInDetailPage.visibility = View.GONE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        currentClickedLocation = null
    }


    /**
     * Used by the tap guard and by openCheckInLocation to reach the fragment's navigation
     * controller.
     */
    fun navController(): NavController {
        return findNavController()
    }

}

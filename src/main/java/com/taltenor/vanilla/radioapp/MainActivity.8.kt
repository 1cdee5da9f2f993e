package com.taltenor.vanilla.radioapp

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.PermissionsManager
import com.taltenor.vanilla.radioapp.utils.SubscriberUpdate
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.convertSPToPixel
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.isLoggedIn
import com.taltenor.vanilla.radioapp.utils.isValidEmail
import com.taltenor.vanilla.radioapp.utils.storeVipUserLocally
import com.taltenor.vanilla.radioapp.viewmodel.AlarmRingViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.VipUser
import dagger.android.support.HasSupportFragmentInjector
import timber.log.Timber

/**
 * Hosts the navigation graph, switches toolbar and bottom bar visibility for fragments, handles
 * the geofence permission flow and runs the VIP login and lookup requests.
 */
class MainActivity : AppCompatActivity(), HasSupportFragmentInjector, VolumnChangedCallback {

    private lateinit var mainActivityViewModel: MainActivityViewModel

    private var subscriberUpdateListener: SubscriberUpdate? = null
    private var streams: List<AppSettings.Streams>? = null

    /**
     * Toolbar views may be null; the show/hide helpers use safe calls, so they do nothing until
     * these are assigned.
     */
    private var toolBarCancel: TextView? = null
    private var toolBarIconUser: LinearLayout? = null
    private var toolBarLogo: ImageView? = null
    private var toolBarTitle: TextView? = null

    private val permissionListGeoFence: Array<String>

    fun showActionBarWithBottomLayout() {
        val oneTimeRunUtil = OneTimeRunUtil.getInstance()
        supportActionBar?.show()
        findViewById<LinearLayout>(R.id.bottomMainLayout).visibility = View.VISIBLE
        val params =
            findViewById<LinearLayout>(R.id.fragmentLineaLayout)?.layoutParams as ConstraintLayout.LayoutParams
        // Leave room for the player bar when streams exist or a podcast has been played
        val bottomMarginSize =
            if (!streams.isNullOrEmpty() || oneTimeRunUtil.podcastPlayed) 100 else 50
        params.bottomMargin = convertSPToPixel(this, bottomMarginSize)
        params.topMargin = convertSPToPixel(this, 55)
    }

    fun showCancelButtonWithUserIcon() {
        toolBarCancel?.visibility = View.VISIBLE
        toolBarIconUser?.visibility = View.VISIBLE
        toolBarTitle?.visibility = View.GONE
    }

    fun hideCancelButtonWithUserIcon() {
        toolBarCancel?.visibility = View.GONE
        toolBarIconUser?.visibility = View.GONE
        toolBarTitle?.visibility = View.VISIBLE
    }

    fun showCancelButton() {
        toolBarCancel?.visibility = View.VISIBLE
        toolBarIconUser?.visibility = View.GONE
        toolBarTitle?.visibility = View.GONE
    }

    fun hideCancelButton() {
        toolBarCancel?.visibility = View.GONE
    }

    fun setActionBarLogo() {
        toolBarTitle?.visibility = View.GONE
        toolBarLogo?.visibility = View.VISIBLE
    }

    override fun onSupportNavigateUp(): Boolean {
        // The cast requires nav_host_fragment to be a NavHostFragment, otherwise this throws.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        return navController.navigateUp()
    }

    private fun sendNotificationStats(notificationId: String) {
        val applicationContext = applicationContext
        applicationContext?.let { context ->
            mainActivityViewModel.notificationStatsResult.observe(this) {
                Timber.d("sendNotificationStats OUTPUT")
                Timber.d(it.toString())
            }
            mainActivityViewModel.sendNotificationStats(notificationId, context)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Android delivers empty results when the request is interrupted; nothing is decided then,
        // and super is skipped too.
        if (grantResults.isEmpty()) {
            return
        }
        // 1001 is the geofence request. grantResults[i] is matched to permissionListGeoFence[i],
        // so that array must keep the order it was requested in.
        if (requestCode == 1001) {
            var allAllowed = true
            var somePermissionPermanentlyDenied = false
            grantResults.indices.forEach { i ->
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allAllowed = false
                    // Once one denied permission has no rationale, the rest are not asked about
                    if (!somePermissionPermanentlyDenied) {
                        // After a denial, a false rationale flag means the user chose not to be
                        // asked again.
                        somePermissionPermanentlyDenied =
                            !shouldShowRequestPermissionRationale(permissionListGeoFence[i])
                    }
                }
            }
            if (allAllowed) {
                //All Requested permissions granted. Proceed your work
                saveUserLocation()
                saveUserLocationGeoFence()
            } else if (somePermissionPermanentlyDenied) {
                showGeoFencingRestrictionDialog(true)
            } else {
                // Request for Permission again
                requestPermissions(permissionListGeoFence, 1001)
            }
        } else {
            val array = grantResults.toTypedArray()
            for (i in array) {
                // The first denied result returns at once, so super is not called on that path.
                if (i != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                PermissionsManager.runCallback(requestCode)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun redirectUsingCustomTab(link: String?) {
        // Null or malformed links are ignored silently, with no message to the user.
        if (link == null || !URLUtil.isValidUrl(link)) {
            return
        }
        val icon = BitmapFactory.decodeResource(resources, R.drawable.ic_arrow_back_white_24dp)
        val url = Uri.parse(link)
        val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
        builder.setCloseButtonIcon(icon)
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        builder.setSecondaryToolbarColor(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            )
        )
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, url)
    }

    fun setTime(hours: Int, minute: Int) {
        val time = mainActivityViewModel.getTimeStatus(hours)
        val timeText = findViewById<TextView>(R.id.setTime)
        val timeStatus = findViewById<TextView>(R.id.alarmTimeStatus)
        val theswitch = findViewById<Switch>(R.id.setAlarmCall)
        val mainScreenRemainingTimeSet = mainActivityViewModel.getHoursText(hours, minute)
        timeText.text = mainScreenRemainingTimeSet
        timeStatus.text = time
        // The new time is saved first, then the switch is unchecked and any scheduled alarm is
        // cancelled, so the user must re-enable the alarm for the new time.
        val viewModel = AlarmRingViewModel(applicationContext)
        viewModel.saveAlarmTime(hours, minute)
        theswitch.isChecked = false
        viewModel.cancelAlarm()
    }

    private fun silentLogin() {
        applicationContext?.let { context ->
            if (isLoggedIn(context)) {
                val user = getVipUser(context)
                // A null or empty session token means no silent login request is sent.
                if (user?.session_token == null || user.session_token == "") {
                    return
                }
                mainActivityViewModel.silentLoginVipUser.observe(this) { result ->
                    Timber.d("VIP USER REQUEST")
                    Timber.d(result.toString())
                    when (result?.status) {
                        Status.SUCCESS -> {
                            val vipUser = result.data as VipUser?
                            if (vipUser?.code == 200) {
                                if (vipUser.userData.status == 200) {
                                    storeVipUserLocally(context, vipUser.userData.userInfo)

                                    val listener = getSubscriberUpdateListener()
                                    listener?.onSubscriberChange()
                                }
                            }
                        }
                        // Errors and loading states leave the stored VIP user as it was.
                        Status.ERROR,
                        Status.LOADING -> {
                        }
                    }
                }
                mainActivityViewModel.sendSilentVipLogin(
                    getString(R.string.api_key),
                    user.session_token
                )
            }
        }
    }

    fun showVipLoginDialog() {
        val inflater = LayoutInflater.from(this)

        val vipSignUpDialogView: View =
            inflater.inflate(R.layout.dialog_vip_sign_in, null)

        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)

        dialogBuilder.setView(vipSignUpDialogView)

        val emailInput = vipSignUpDialogView.findViewById<EditText>(R.id.email)
        val errorLabel = vipSignUpDialogView.findViewById<TextView>(R.id.emailError)
        errorLabel.visibility = View.GONE

        // The Submit listener is null here and is installed in the show listener instead. A
        // listener given to setPositiveButton would close the dialog even when the email is
        // invalid.
        dialogBuilder.setCancelable(false).setPositiveButton("Submit", null)
            .setNegativeButton(
                "Cancel",
                null
            )

        val alertDialog = dialogBuilder.create()

        val settings = mainActivityViewModel.settings.value?.data

        val theme = settings?.theme
        if (theme != null) {
            val joinText = vipSignUpDialogView.findViewById<TextView>(R.id.joinNowTitle)
            // A missing vipSubscriber flag counts as false and shows the register title.
            val vipStreamAvailable = mainActivityViewModel.settings.value?.data?.features?.vipSubscriber ?: false
            if (vipStreamAvailable) {
                joinText.text = resources.getString(R.string.title_join)
            } else {
                joinText.text = resources.getString(R.string.title_register)
            }
            // Only an exact match with the dark_theme string gets the dark styling; any other
            // value gets the light styling.
            if (theme.appTheme == getString(R.string.dark_theme)) {
                alertDialog.window?.setBackgroundDrawableResource(R.color.dark_card_bg_color)
                joinText.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.more_light_gray
                    )
                )
                emailInput.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.more_light_gray
                    )
                )
                emailInput.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.more_light_gray
                    )
                )
            } else {
                alertDialog.window?.setBackgroundDrawableResource(android.R.color.background_light)
                joinText.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.list_text_title_color
                    )
                )
                emailInput.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.black
                    )
                )
                emailInput.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.black
                    )
                )
            }
            val self = this
            // getButton returns null before the dialog is shown, so button colors and the click
            // handler are set once it appears.
            alertDialog.setOnShowListener {
                val submitButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(Color.parseColor(theme.accentColor))
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor(theme.accentColor))
                submitButton.setOnClickListener {
                    if (emailInput.text.isValidEmail()) {
                        // The email is lowercased here and in forwardToFragmentAfterRegister, so
                        // both paths send it in the same form.
                        val email = emailInput.text.toString().toLowerCase()
                        self.sendVipUserObserver(email)
                        alertDialog.dismiss()
                    } else {
                        errorLabel.visibility = View.VISIBLE
                    }
                }
            }
        }
        alertDialog.show()
    }

    fun forwardToFragmentAfterRegister(args: Bundle?) {
        var fromVipRegistration = false
        var email = ""

        args?.let {
            // A missing flag reads as false, so a bundle without it sends no lookup.
            fromVipRegistration = it.getBoolean("fromVipRegistration")
            email = it.getString("email")?.toLowerCase() ?: ""
        }

        // The lookup runs only after a registration that passed a non-empty email.
        if (fromVipRegistration && email != "") {
            sendVipUserObserver(email, fromVipRegistration)
        }
    }


    private fun sendVipUserObserver(email: String, fromVipRegistration: Boolean = false) {
        Timber.d("vip email $email")
        val apiKey = getString(R.string.api_key)
        // The request is sent before the observer is attached; the result is handed to
        // sendVipUserObserverResult with the registration flag and email.
        mainActivityViewModel.sendVipUser(apiKey, email)
        val self = this
        mainActivityViewModel.vipUser.observe(this) { result ->
            self.sendVipUserObserverResult(self, fromVipRegistration, email, result)
        }
    }

}

package com.taltenor.vanilla.radioapp

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.UploadJobsQueue
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.saveUploadJobsPrefernces
import com.taltenor.vanilla.radioapp.utils.storeVipUserLocally
import com.taltenor.vanilla.radioapp.utils.trackLoginEvent
import com.taltenor.vanilla.radioapp.utils.trackSubscribeEvent
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.VipUser
import dagger.android.support.HasSupportFragmentInjector
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.Executors

class MainActivity : AppCompatActivity(),
    HasSupportFragmentInjector,
    VolumnChangedCallback {
    private lateinit var mainActivityViewModel: MainActivityViewModel

    var uploadJobQueue: UploadJobsQueue? = null
        private set

    private var playerBehavior: BottomSheetBehavior<View>? = null

    private val updateNowPlayingTimedTask = object : Runnable {
        override fun run() {
        }
    }
    private var updateNowPlayingHandler = Handler()
    private var mExecutorService = Executors.newSingleThreadScheduledExecutor()

    private var keyReceiver: BroadcastReceiver? = null

    private fun handleVipUserResponse(
        isSignUp: Boolean,
        email: String,
        vipUserResponse: Resource<VipUser>,
    ) {
        Timber.d("VIP USER REQUEST First")
        Timber.d(vipUserResponse.toString())
        // Any status other than LOADING ends this request, so the observer is removed once and the
        // handler runs once per result. While LOADING, it stays attached and waits.
        if (vipUserResponse.status !== Status.LOADING) {
            mainActivityViewModel.vipUser.removeObservers(this)
        }
        if (vipUserResponse.status === Status.SUCCESS) {
            val data = vipUserResponse.data
            if (data != null) {
                // Both the outer code and the nested userData status must be 200. A response with
                // one 200 and not the other counts as a failure.
                if (data.code == 200 && data.userData.status == 200) {
                    applicationContext?.let {
                        storeVipUserLocally(
                            it,
                            data.userData.userInfo
                        )
                    }
                    subscriberUpdateListener?.onSubscriberChange()
                    if (isSignUp) {
                        trackSubscribeEvent(this)
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.dialog_vip_sign_in_success_message),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        trackLoginEvent(this)
                    }
                } else {
                    if (isSignUp) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.vip_register_registration_error_msg),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // A failed sign-in goes to the registration form with the email filled in.
                        // A failed sign-up only shows a toast, so the user is not sent back to the
                        // same form.
                        showRegistrationForm(email)
                    }
                }
            }
        } else if (vipUserResponse.status === Status.ERROR) {
            if (isSignUp) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.vip_register_registration_error_msg),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                showRegistrationForm(email)
            }
        }
    }


    private fun showRegistrationForm(email: String, fromUploadFrag: Boolean = false) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // The email is lowercased with the default locale before it reaches the registration form.
        val bundle = bundleOf("email" to email.lowercase(Locale.getDefault()), "fromUploadFrag" to fromUploadFrag)
        navHostFragment.findNavController()
            .navigate(R.id.vipRegistrationDialogFragment, bundle)
    }

    fun showEmailCodeVerifiedDialog() {
        mainActivityViewModel.verifyEmail.observe(
            this
        ) { result: Resource<String?>? ->
            if (result?.status === Status.SUCCESS) {
                Timber.d("VIP USER CODE REQUEST SUCCESS")
                Timber.d(result.toString())
            }
        }

        val context: Context = this
        val userInfo = getVipUser(context)
        if (userInfo != null) {
            val oneTimeRunUtil = OneTimeRunUtil.getInstance()
            // The first code is sent only once while the OneTimeRunUtil instance keeps this flag.
            // Opening the dialog again does not send another; the neutral button resends on
            // demand.
            if (!oneTimeRunUtil.runnedSendEmailVerifyCode) {
                // Send Email
                sendEmailCode(userInfo.session_token)
            }
            oneTimeRunUtil.runnedSendEmailVerifyCode = true

            // Show Dialog
            val inflater = LayoutInflater.from(context)
            val verifyEmailCodeView: View = inflater.inflate(R.layout.dialog_verify_email_code, null)
           val verifyDialogBuilder = AlertDialog.Builder(context)

            verifyDialogBuilder.setView(verifyEmailCodeView)

            val verifyEmailContent: TextView =
                verifyEmailCodeView.findViewById(R.id.verifyEmailContent)
            verifyEmailContent.setText(
                getString(
                    R.string.dialog_is_valid_staff_password,
                    userInfo.email
                )
            )

            val verifyMainTitle: TextView = verifyEmailCodeView.findViewById(R.id.verifyMainTitle)
            val password: EditText = verifyEmailCodeView.findViewById(R.id.password)
            // With cancelable false, back and outside taps do not close the dialog. Only the three
            // buttons do.
            verifyDialogBuilder.setCancelable(false)
                .setPositiveButton(
                    getString(R.string.verify_email),
                    DialogInterface.OnClickListener { dialog: DialogInterface, id: Int ->
                        // When the user taps OK, send the entered code to the server for verification
                        sendEmailCodeVerifiedRequest(userInfo, password.getText().toString())
                        // The dialog closes at once after the code is sent. The result arrives
                        // later as a toast from the isEmailVerified observer.
                        dialog.cancel()
                    })
                 .setNegativeButton(
                    getString(R.string.negative_button_title),
                    DialogInterface.OnClickListener { dialog: DialogInterface, id: Int -> dialog.cancel() })
                  .setNeutralButton(
                      getString(R.string.resend_email_verify_code),
                      null
                  )

            val verifyDialog = verifyDialogBuilder.create()
            val settings =
                if ((mainActivityViewModel.settings.value != null)) mainActivityViewModel.settings.value!!
                    .data else null

            if (settings != null && settings.theme != null) {
                // Only the dark theme string gets the dark palette. Any other or missing appTheme
                // uses the light one.
                if (settings.theme!!.appTheme !== null && settings.theme!!.appTheme == getString(
                        R.string.dark_theme
                    )
                ) {
                    val window: Window? = verifyDialog.getWindow()
                    window?.setBackgroundDrawableResource(R.color.dark_card_bg_color)

                    verifyMainTitle.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.more_light_gray
                        )
                    )

                    verifyEmailContent.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.list_text_desc_color
                        )
                    )

                    password.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.more_light_gray
                        )
                    )
                    password.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.more_light_gray
                        )
                    )
                } else {
                    val window: Window? = verifyDialog.getWindow()
                    window?.setBackgroundDrawableResource(android.R.color.background_light)


                    verifyMainTitle.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.list_text_title_color
                        )
                    )

                    verifyEmailContent.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.list_text_desc_color
                        )
                    )

                    password.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.black
                        )
                    )
                    password.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.black
                        )
                    )
                }
                // A click listener set on the neutral button after show replaces AlertDialog's
                // default handler. Resend therefore keeps the dialog open instead of dismissing
                // it. This listener is only set when settings and theme are present.
                verifyDialog.setOnShowListener(DialogInterface.OnShowListener { dialogInterface: DialogInterface? ->
                    val neutralButton = verifyDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                    // Settings are read again at show time rather than reusing the value captured
                    // when the dialog was built.
                    val currentSettings =
                        if ((mainActivityViewModel.settings.value != null)) mainActivityViewModel.settings.value!!
                            .data else null
                    val theme = currentSettings?.theme
                    if (theme != null) {
                        // Color.parseColor throws IllegalArgumentException if accentColor is not a
                        // parsable colour string.
                        neutralButton.setTextColor(
                            Color.parseColor(
                                theme.accentColor
                            )
                        )
                        verifyDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(Color.parseColor(theme.accentColor))
                        verifyDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(Color.parseColor(theme.accentColor))
                    }
                    neutralButton.setOnClickListener { v: View? ->
                        sendEmailCode(
                            userInfo.session_token
                        )
                    }
                })
            }

            verifyDialog.show()
        }

    }

    private fun sendEmailCode(sessionToken: String) {
        val emailVerifyJson = JSONObject()
        emailVerifyJson.put("apiKey", getString(R.string.api_key))
        emailVerifyJson.put("session", sessionToken)
        val requestData = emailVerifyJson.toString()
        mainActivityViewModel.emailVerify(requestData)
    }

    private fun sendEmailCodeVerifiedRequest(user: VipUser.UserData.UserInfo, code: String) {
        // A blank or whitespace-only code is rejected before any observer is added or request is
        // sent.
        if (code.isEmpty() || code.trim().isEmpty()) {
            Toast.makeText(
                applicationContext,
                getString(R.string.dialog_is_valid_staff_password_message),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // The observer is attached before the request is sent, so the result cannot be missed. It
        // removes itself on SUCCESS or ERROR.
        mainActivityViewModel.isEmailVerified.observe(
            this
        ) { emailVerifiedCodeResponse: Resource<VipUser?> ->
            Timber.d("VIP USER REQUEST")
            Timber.d(emailVerifiedCodeResponse.toString())
            if (emailVerifiedCodeResponse.status === Status.SUCCESS) {
                val data = emailVerifiedCodeResponse.data
                if (data != null) {
                    // Only the outer code is checked here. On failure, the server's own message is
                    // shown as it is.
                    if (data.code == 200) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.dialog_verify_success_message),
                            Toast.LENGTH_LONG
                        ).show()

                        applicationContext?.let {
                            storeVipUserLocally(
                                it,
                                data.userData.userInfo
                            )
                        }
                        subscriberUpdateListener?.onSubscriberChange()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            data.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                mainActivityViewModel.isEmailVerified.removeObservers(this)
            } else if (emailVerifiedCodeResponse.status === Status.ERROR) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.dialog_is_valid_staff_error_message),
                    Toast.LENGTH_LONG
                ).show()
                mainActivityViewModel.isEmailVerified.removeObservers(this)
            }
        }

        val emailVerifiedJson = JSONObject()
        // The body carries apiKey, session and code, e.g.
        // {"apiKey":"…","session":"…","code":"123456"}.
        emailVerifiedJson.put("apiKey", getString(R.string.api_key))
        emailVerifiedJson.put("session", user.session_token)
        emailVerifiedJson.put("code", code)

        Timber.d("emailVerifiedJson CODE")
        val requestData = emailVerifiedJson.toString()
        mainActivityViewModel.isEmailVerified(requestData)
    }

    override fun onResume() {
        super.onResume()
        handleOpenNav()
        // The player banner is reloaded on resume only while the player sheet is fully expanded.
        if (playerBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            loadPlayerBanner()
        }
        saveUserLocation()
    }

    /**
     * Pending upload jobs are saved on every stop, so they persist even if the process is killed
     * before destroy.
     */
    override fun onStop() {
        super.onStop()
        uploadJobQueue?.let {
            saveUploadJobsPrefernces(this, it.items)
        }

    }

    override fun onDestroy() {
        Timber.d("CALLING MAINACTIVITY ONDESTROY")
        super.onDestroy()
        // Clear on destroy
        OneTimeRunUtil.getInstance().runnedAutoPlay = false

        updateNowPlayingHandler.removeCallbacks(updateNowPlayingTimedTask)
        // After shutdown the executor accepts no new tasks. It is not recreated, so this activity
        // instance cannot schedule on it again.
        mExecutorService.shutdown()

        if (keyReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Nulling the field prevents a second unregister.
            unregisterReceiver(keyReceiver)
            keyReceiver = null
        }
    }



    companion object {
        /**
         * This flag lives in the companion object, so it is shared by all MainActivity instances
         * for the life of the process.
         */
        private var settingSongReactionConst: Boolean = false

        fun getSettingSongReactionConst(): Boolean {
            return settingSongReactionConst
        }

        fun setSettingSongReactionConst(settingReactionConst: Boolean) {
            settingSongReactionConst = settingReactionConst
        }
    }
}

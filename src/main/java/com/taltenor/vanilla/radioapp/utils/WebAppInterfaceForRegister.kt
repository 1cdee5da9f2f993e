/*
 * Exposes a method that registration page JavaScript can call to report success. It then navigates
 * from the VIP registration dialog to the uploads destination, passing true and the email captured
 * at construction.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.navigation.NavController
import com.taltenor.vanilla.radioapp.ui.uploads.VipRegistrationDialogFragmentDirections
import timber.log.Timber

/** Instantiate the interface and set the context */
class WebAppInterfaceForRegister(private val mContext: Context, private val email: String, private val navController: NavController) {

    @JavascriptInterface
    fun successRegisteredFromDialog() {
        Timber.d("Successfully signed up")
        // JavaScript bridge calls run off the main thread, and NavController must be used on the
        // main thread, so the navigation is posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            navController.navigate(VipRegistrationDialogFragmentDirections.navigationUploadsFrag(true, email))
        }
    }
}

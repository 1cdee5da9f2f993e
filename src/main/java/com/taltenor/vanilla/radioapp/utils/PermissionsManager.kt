package com.taltenor.vanilla.radioapp.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runs an action once its permissions are granted. Missing permissions are requested under a new
 * request code, and the action waits under that code until the screen that gets the result calls
 * runCallback with it.
 */
object PermissionsManager {

    /**
     * Codes start above 1001, which MainActivity uses for its geo-fence request.
     */
    private var lastRequestCode = 2000
    private val callbacks = HashMap<Int, () -> Unit>()

    fun isPermissionsGranted(ctx: Context, vararg permissions: String): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * With every permission already granted the action runs at once. With no activity nothing is
     * requested and the action never runs.
     */
    fun verifyPermissions(activity: Activity?, onGranted: () -> Unit, vararg permissions: String) {
        if (activity == null) return
        if (isPermissionsGranted(activity, *permissions)) {
            onGranted()
            return
        }
        val requestCode = ++lastRequestCode
        callbacks[requestCode] = onGranted
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * For callers that pass the permissions as an array; the JVM name keeps it apart from the
     * vararg form, which compiles to the same signature.
     */
    @JvmName("verifyPermissionsArray")
    fun verifyPermissions(activity: Activity?, onGranted: () -> Unit, permissions: Array<String>) {
        verifyPermissions(activity, onGranted, *permissions)
    }

    /**
     * Runs the action waiting under requestCode and forgets it, so a second call for the same
     * code does nothing.
     */
    fun runCallback(requestCode: Int) {
        callbacks.remove(requestCode)?.invoke()
    }
}

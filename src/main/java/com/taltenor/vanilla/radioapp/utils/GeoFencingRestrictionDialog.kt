/*
 * Builds and shows a non-cancelable alert telling the user why a stream cannot play. Either
 * location permission is missing, with a shortcut to the system settings page, or the stream is
 * not available, with only an OK button. Text visibility and buttons are chosen first. Then the
 * optional theme recolours the window, labels and buttons, and the dialog is shown. The created
 * dialog stays readable through alertDialog, and a listener can be stored through its property or
 * the setter.
 */
package com.taltenor.vanilla.radioapp.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.vo.AppSettings

class GeoFencingRestrictionDialog {
    var listener: GeoFencingRestrictionDialogListener? = null
    /**
     * Replaced by each call to showDialogBox; only this class assigns it.
     */
    var alertDialog: AlertDialog? = null
        private set

    fun showDialogBox(context: Context, theme: AppSettings.Theme?, isLocationPermission: Boolean) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_geo_location, null)
        val builder = AlertDialog.Builder(context).apply {
            setView(view)
            setCancelable(false)
        }
        val tvStreamNotAvailable = view.findViewById<TextView>(R.id.tvStreamNotAvailable)
        val tvStreamNotAvailableTitle = view.findViewById<TextView>(R.id.tvStreamNotAvailableTitle)

        // In the permission case the body text is hidden and the title view carries the location
        // message. Otherwise both views show, and the body carries the stream message.
        if (isLocationPermission) {
            builder
                    .setNegativeButton(context.getString(R.string.negative_button_title)) { dialog, _ ->
                        dialog.cancel()
                    }
                    .setPositiveButton(context.getString(R.string.title_open_settings)) { dialog, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:com.example.radio"))

                        // Opens the system app-details screen for the package named in the Uri,
                        // then closes the dialog.
                        context.startActivity(intent)
                        dialog.cancel()
                    }
            alertDialog = builder.create()
            tvStreamNotAvailable.visibility = View.GONE
            tvStreamNotAvailableTitle.visibility = View.VISIBLE
            tvStreamNotAvailableTitle.text = context.resources.getString(R.string.location_not_granted)
        } else {
            val title = context.getString(R.string.title_ok)
            builder.setPositiveButton(title) { dialog, _ ->
                dialog.cancel()
            }
            alertDialog = builder.create()
            tvStreamNotAvailableTitle.visibility = View.VISIBLE
            tvStreamNotAvailable.visibility = View.VISIBLE
            tvStreamNotAvailable.text = context.resources.getString(R.string.stream_not_available)
        }


        // With a null theme the dialog keeps the layout's own colours and the default button
        // colours.
        if (null != theme) {
            if (theme.appTheme == context.getString(R.string.dark_theme)) {
                alertDialog?.window?.run {
                    setBackgroundDrawableResource(R.color.dark_card_bg_color)
                }

                tvStreamNotAvailable.setTextColor(ContextCompat.getColor(context, R.color.more_light_gray))
                tvStreamNotAvailableTitle.setTextColor(ContextCompat.getColor(context, R.color.more_light_gray))

            } else {
                alertDialog?.window?.run {
                    setBackgroundDrawableResource(android.R.color.background_light)
                }

                tvStreamNotAvailable.setTextColor(ContextCompat.getColor(context, R.color.list_text_title_color))
                tvStreamNotAvailableTitle.setTextColor(ContextCompat.getColor(context, R.color.list_text_title_color))
            }

            // Button views are only reachable after the dialog is shown, so their accent colour is
            // applied in this listener. Color.parseColor throws IllegalArgumentException if
            // accentColor is not a parseable colour string.
            alertDialog?.setOnShowListener {
                (alertDialog as AlertDialog).run {
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(theme.accentColor))
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(theme.accentColor))
                }
            }
        }

        alertDialog?.show()
    }

    fun setGeoFencingRestrictionDialogListener(joinSubscribeDialogListener: GeoFencingRestrictionDialogListener) {
        listener = joinSubscribeDialogListener
    }

    interface GeoFencingRestrictionDialogListener {
        fun onPositiveButtonClicked()
    }


}

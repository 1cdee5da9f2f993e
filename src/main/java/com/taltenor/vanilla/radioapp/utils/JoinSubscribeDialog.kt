/*
 * Shows a sign-up or subscribe prompt whose wording and buttons depend on the features object, and
 * reports acceptance to a listener. The positive button first records fromWhere on the
 * OneTimeRunUtil instance and then calls the listener, so that value is set before the listener
 * runs. A do-not-ask button appears only on automatic showings the user has not already opted out
 * of. When a theme is present, it recolours the window and title, and recolours all three buttons
 * once the dialog is shown.
 */
package com.taltenor.vanilla.radioapp.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.vo.AppSettings

class JoinSubscribeDialog {
    var listener: JoinSubscribeDialogListener? = null

    fun showDialogBox(context: Context, theme: AppSettings.Theme?, feature: AppSettings.Features?, autoLoad: Boolean = false,fromWhere:String?=   null) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null)

        val builder = AlertDialog.Builder(context).apply {
            setView(view)
        }
        var joinText: String

        // With a null feature the dialog gets no buttons and keeps the layout's default texts. It
        // also stays cancelable, since setCancelable(false) is only called inside this branch.
        if (null != feature) {
            // VIP-subscriber setups ask the user to join; all others ask them to register an
            // email.
            if (feature.vipSubscriber) {
                view.findViewById<TextView>(R.id.subscriberPopupTitle).text = context.resources.getString(R.string.signup_dialog_title)
                view.findViewById<TextView>(R.id.subscriberDescription).text = context.resources.getString(R.string.signup_dialog_message)
                joinText = context.resources.getString(R.string.title_join)
            } else {
                view.findViewById<TextView>(R.id.subscriberPopupTitle).text = context.resources.getString(R.string.title_subscribe_register_your_email)
                view.findViewById<TextView>(R.id.subscriberDescription).text = context.resources.getString(R.string.title_subscribe_register_your_email_description)
                joinText = context.resources.getString(R.string.title_register)
            }

            // The positive handler does not cancel the dialog explicitly; AlertDialog dismisses
            // itself after a button click.
            builder.setCancelable(false)
                    .setPositiveButton(joinText) { dialog, _ ->
                        OneTimeRunUtil.getInstance().subscribeDifferedAction = fromWhere
                        listener?.onPositiveButtonClicked()
                    }
                    .setNegativeButton(context.getString(R.string.title_subscribe_cancel)) { dialog, _ ->
                        dialog.cancel()
                    }

            // Offered only when autoLoad is true and getSubscribeDoNotAskInfo returns false.
            // Choosing it stores the opt-out locally before closing.
            if (!context.getSubscribeDoNotAskInfo() && autoLoad) {
                builder.setNeutralButton(context.getString(R.string.title_subscribe_do_not_ask)) { dialog, _ ->
                    context.storeSubscribeDoNotAskInfoLocally()
                    dialog.cancel()
                }
            }
        }
        val myDialog = builder.create()

        if (null != theme) {
            if (theme.appTheme == context.getString(R.string.dark_theme)) {
                myDialog.window?.run {
                    setBackgroundDrawableResource(R.color.dark_card_bg_color)
                }

                view.findViewById<TextView>(R.id.subscriberPopupTitle).setTextColor(ContextCompat.getColor(context, R.color.more_light_gray))

            } else {
                myDialog.window?.run {
                    setBackgroundDrawableResource(android.R.color.background_light)
                }

                view.findViewById<TextView>(R.id.subscriberPopupTitle).setTextColor(ContextCompat.getColor(context, R.color.list_text_title_color))
            }

            // Buttons exist only once the dialog is shown, so accent colours are set here.
            // Color.parseColor throws IllegalArgumentException on a malformed accentColor.
            myDialog.setOnShowListener {
                myDialog.run {
                    getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.parseColor(theme.accentColor))
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(theme.accentColor))
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(theme.accentColor))
                }
            }
        }
        myDialog.show()
    }

    fun setJoinSubscribeDialogListener(joinSubscribeDialogListener: JoinSubscribeDialogListener) {
        listener = joinSubscribeDialogListener
    }

    interface JoinSubscribeDialogListener {
        fun onPositiveButtonClicked()
    }


}

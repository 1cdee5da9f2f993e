/*
 * Stores a single boolean, whether to open the multi-stream dialog, in the app's private
 * SharedPreferences file named by the radioAppRef string resource.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.content.SharedPreferences
import com.taltenor.vanilla.radioapp.R

class MultiStreamDialogUtil (context: Context) {
    var context: Context? = context
    var sharedRef: SharedPreferences? = context.getSharedPreferences(context.getString(R.string.radioAppRef), Context.MODE_PRIVATE)
    private val multiStreamDialogSettingKey = "openMultiStreamDialog"

    fun setMultiStreamDialogSetting(isSet: Boolean){
        val editor = sharedRef?.edit()
        editor?.putBoolean(multiStreamDialogSettingKey, isSet)
        editor?.apply()
    }

    fun getMultiStreamDialogSetting(): Boolean{
        // Returns false when the key was never written.
        return sharedRef?.getBoolean(multiStreamDialogSettingKey, false)?: false
    }
}

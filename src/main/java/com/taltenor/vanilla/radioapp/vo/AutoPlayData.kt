/*
 * Stores one autoplay flag in a private preferences file named by a string resource.
 */
package com.taltenor.vanilla.radioapp.vo

import android.content.Context
import android.content.SharedPreferences

import com.taltenor.vanilla.radioapp.R

class AutoPlayData(context: Context) {
    val TAG = "AutoPlayData"
    var context:Context = context
    /**
     * Both methods use !! and rely on this staying non-null.
     */
    var sharedRef:SharedPreferences? = context.getSharedPreferences(context.getString(R.string.radioAppRef), Context.MODE_PRIVATE)


    fun setAutoPlay(isSet:Boolean){
        val editor: SharedPreferences.Editor = sharedRef!!.edit()
        editor.putBoolean("autoPlay", isSet)
        editor.apply()
    }

    fun getAutoPlay():Boolean{
        // Returns false until setAutoPlay runs; apply() saves in the background, but reads see the
        // new value at once.
        return sharedRef!!.getBoolean("autoPlay", false)
    }



}

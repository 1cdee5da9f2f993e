/*
 * Holds mutable flags and cached app data, all in memory, on one shared instance. That instance is
 * reachable both as the field instance and through getInstance(). Values reset when the process
 * restarts.
 */
package com.taltenor.vanilla.radioapp.utils

import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.SongReactionData

class OneTimeRunUtil {

    companion object {
        @JvmField
        val instance = OneTimeRunUtil()

        /**
         * The same instance; most callers reach it this way.
         */
        fun getInstance(): OneTimeRunUtil = instance
    }

    var runnedAutoPlay: Boolean = false
    var hideSocialLinks: Boolean = false
    var runnedLoginPopup: Boolean = false
    var runnedSendEmailVerifyCode: Boolean = false
    var runnedUploadJobsLoad: Boolean = false



    /**
     * Unlike the other flags, this one starts true.
     */
    var playerPlayed: Boolean = true
    var podcastPlayed: Boolean = false

    var appTheme: AppSettings.Theme? = null
    var appSettings: AppSettings? = null
    var appHasStream = false

    var appUserSession: AppUserSession? = null

    var songReactionData: SongReactionData? = null
    var subscribeDifferedAction: String? = null

}

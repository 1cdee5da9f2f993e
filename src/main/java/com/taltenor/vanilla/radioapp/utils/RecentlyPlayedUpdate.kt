package com.taltenor.vanilla.radioapp.utils

import com.taltenor.vanilla.radioapp.vo.AppSettings

/**
 * Called on a station change with all streams and the media id of the new station.
 */
interface RecentlyPlayedUpdate {
    fun onRecentlyPlayedUpdate(streams: List<AppSettings.Streams>, mediaId: String?)
}

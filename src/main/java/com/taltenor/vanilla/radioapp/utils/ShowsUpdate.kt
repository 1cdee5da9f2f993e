package com.taltenor.vanilla.radioapp.utils

import com.taltenor.vanilla.radioapp.vo.AppSettings

/**
 * Called on a station change, when there is more than one stream, with the streams and the media
 * id of the new station.
 */
interface ShowsUpdate {
    fun onShowsUpdate(streams: List<AppSettings.Streams>?, mediaId: String?)
}

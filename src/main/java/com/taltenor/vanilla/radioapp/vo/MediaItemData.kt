package com.taltenor.vanilla.radioapp.vo

/**
 * A playable item of the media browser.
 */
data class MediaItemData(
    val mediaId: String
)

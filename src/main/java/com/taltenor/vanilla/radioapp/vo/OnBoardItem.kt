package com.taltenor.vanilla.radioapp.vo

import com.taltenor.vanilla.radioapp.R

/**
 * One onboarding page.
 */
data class OnBoardItem(
    var title: String = "",
    var imageID: Int = 0,
    var description: String = ""
)

/**
 * The onboarding pages: titles and descriptions are string resources, images mipmap resources;
 * the three arrays go together by index.
 */
val onBoardItemTitle = intArrayOf(
    R.string.onboarding_title_listen,
    R.string.onboarding_title_podcasts,
    R.string.onboarding_title_upload,
    R.string.onboarding_title_checkin,
    R.string.onboarding_title_carplay
)

val onBoardItemDesc = intArrayOf(
    R.string.onboarding_desc_listen,
    R.string.onboarding_desc_podcasts,
    R.string.onboarding_desc_upload,
    R.string.onboarding_desc_checkin,
    R.string.onboarding_desc_carplay
)

val onBoardItemImageId = intArrayOf(
    R.mipmap.listen_onboarding,
    R.mipmap.podcasts_onboarding,
    R.mipmap.upload_onboarding,
    R.mipmap.checkin_onboarding,
    R.mipmap.carplay_onboarding
)

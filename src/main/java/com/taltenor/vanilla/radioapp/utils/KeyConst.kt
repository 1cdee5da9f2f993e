/*
 * Holds shared string keys for taxonomies, categories, feeds, feedback form fields and layout
 * names, plus one numeric carousel rate.
 */
package com.taltenor.vanilla.radioapp.utils

object KeyConst {
    //category
    const val PODCASTS_TAXONOMY = "podcast"
    const val PODCASTS_CATEGORY_TAXONOMY = "podcast-category"
    /**
     * DefaultTaxonomy and CATEGORY both equal "category", so either constant matches the same
     * value.
     */
    const val DefaultTaxonomy = "category"

    const val SUB_CATEGORY = "subCategory"
    const val CATEGORY = "category"
    const val FEED = "feed"
    const val FEEDBACK_itm_app_name = "itm-app-name"
    const val FEEDBACK_itm_app_bundleId = "itm-app-bundleId"
    const val FEEDBACK_itm_app_email = "itm-app-email"
    const val FEEDBACK_itm_app_cfname = "itm-app-cfname"

    const val LAYOUT_MINI_PLAYER_LARGE = "large"

    const val SLIDER_LAYOUT_heroCarousel = "heroCarousel"

    const val CAROUSEL_AUTO_CHANGE_RATE = 5000L
}

package com.taltenor.vanilla.radioapp.vo

/**
 * A row of the More screen: its label and icon resource id.
 */
data class MoreLinksFeed(
    val name: String?,
    val icon: Int?
)

/*
 * Gson model for one contributor, where only avatarUrl may be null.
 */
package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

data class Contributor(
    @SerializedName("login") val login: String,
    @SerializedName("contributions") val contributions: Int,
    @SerializedName("avatar_url") val avatarUrl: String?
) {
    /**
     * Not read from JSON; reading before setting throws.
     */
    lateinit var repoName: String
    lateinit var repoOwner: String
}

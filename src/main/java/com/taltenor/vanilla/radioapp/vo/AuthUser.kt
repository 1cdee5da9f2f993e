/*
 * Holds a signed-in user's profile and session tokens, read by Gson from JSON where user and
 * session match by field name; each part has its own valid() check.
 */
package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

data class AuthUser(
    val user: UserInfo,
    val session: userSession,
    @SerializedName("is_new_user")
    val is_new_user: Boolean,
) {
    /**
     * valid() needs only email and first_name, so last_name may be empty.
     */
    data class UserInfo
        constructor(
        @SerializedName("sub")
        val sub: Int,
        @SerializedName("email")
        val email: String,
        @SerializedName("guid")
        val guid: String,
        @SerializedName("first_name")
        val first_name: String,
        @SerializedName("last_name")
        val last_name: String,
        @SerializedName("is_staff")
        val is_staff: Boolean,
        @SerializedName("is_test_user")
        val is_test_user: Boolean
    ) {
        // Gson may leave non-null fields as null, so check for null as well
        fun valid():Boolean{
            return !email.isNullOrEmpty() && (!first_name.isNullOrEmpty())
        }
        fun fullname():String{
            // Joins with one space, e.g. Ann and Lee give "Ann Lee".
            return "$first_name $last_name"
        }
    }

    data class userSession
    constructor(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("expires_at")
    val expires_at: String,
    @SerializedName("refresh_token")
    val refresh_token: String
    ){
        // Gson may leave non-null fields as null, so check for null as well
        fun valid():Boolean{
            // expires_at is not checked, so both tokens alone make a session valid.
            return !access_token.isNullOrEmpty() && !refresh_token.isNullOrEmpty()
        }
    }

}

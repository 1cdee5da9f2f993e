/*
 * Gson fills these nested holders from a response carrying data, message and code. The data holds
 * a status and the user profile, and UserInfo adds two helpers built only from its own fields.
 */
package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

data class VipUser(
    @SerializedName("data") val userData: UserData,
    @SerializedName("message") val message: String,
    @SerializedName("code") val code: Int
    ) {

    data class UserData(@SerializedName("status") val status: Int,
                        @SerializedName("user_info") val userInfo: UserInfo) {

        data class UserInfo (
            @SerializedName("subscriber_id") val sub: Int,
            @SerializedName("email") val email: String,
            @SerializedName("guid") val guid: String,
            @SerializedName("first_name") val first_name: String,
            @SerializedName("last_name") val last_name: String,
            @SerializedName("is_staff") var is_staff: Boolean,
            @SerializedName("is_test_user") val is_test_user: Boolean,
            @SerializedName("gender") val gender: String,
            @SerializedName("email_verified") val email_verified: Boolean,
            @SerializedName("session_token") val session_token: String

        ) {
            fun valid() : Boolean {
                // Only the email is checked, so any non-empty email counts as valid, whatever the
                // other fields hold.
                return (email.isNotEmpty())
            }

            fun fullname() : String {
                // The names are joined with one space, so "Ann" and "Lee" give "Ann Lee". An empty
                // last name leaves a trailing space.
                return first_name + " " + last_name
            }

        }
    }
}

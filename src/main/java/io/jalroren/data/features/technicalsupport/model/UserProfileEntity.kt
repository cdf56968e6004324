/*
 * Holds a Gson-mapped user profile with a required intercom_id and nullable contact fields, and
 * converts it into the domain UserProfile.
 */
package io.jalroren.data.features.technicalsupport.model

import com.google.gson.annotations.SerializedName
import app.profile4.UserProfile

data class UserProfileEntity(
    @SerializedName("intercom_id")
    val intercomId: String,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("email")
    val email: String?
)

/**
 * Passes the fields by position, so a change in UserProfile's parameter order could swap the three
 * nullable strings without a compile error.
 */
fun UserProfileEntity.map(): UserProfile {
    return UserProfile(intercomId, nickname, mobile, email)
}

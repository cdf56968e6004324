package io.jalroren.data.features.technicalsupport.model

import com.google.gson.annotations.SerializedName as b_2
import app.profile4.UserProfile

data class UserProfileEntity(
    @b_2("intercom_id")
    val intercomId: String,
    @b_2("nickname")
    val nickname: String?,
    @b_2("mobile")
    val mobile: String?,
    @b_2("email")
    val email: String?
)

/**
 * Arguments are passed by position, and nickname, mobile and email are all String?, so
 * UserProfile's constructor order must stay the same.
 */
fun UserProfileEntity.map(): UserProfile {
    return UserProfile(intercomId, nickname, mobile, email)
}

package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * isWebProfileToken is nullable, so a missing value stays distinct from false.
 */
data class LoginResponse (
    @b_2("user")
    var user: User? = null,

    @b_2("token")
    var token: String? = null,

    @b_2("is_web_profile_token")
    var isWebProfileToken: Boolean? = null

)

/*
 * Login result read by Gson; a field stays null when its key is absent, so isWebProfileToken can
 * be null rather than false.
 */
package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName

data class LoginResponse (
    @SerializedName("user")
    var user: User? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("is_web_profile_token")
    var isWebProfileToken: Boolean? = null

)

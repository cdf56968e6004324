/*
 * Login payload; the language property is sent under the JSON key lang.
 */
package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName

/**
 * device has no default, so it must be passed.
 */
data class LoginRequest (
    @SerializedName("password")
    var password: String? = null,

    @SerializedName("mobile")
    var mobile: String? = null,

    @SerializedName("lang")
    var language: String? = null,

    @SerializedName("device")
    var device: Device?

)

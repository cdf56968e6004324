package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * device has no default, so callers must pass it, even as null.
 */
data class LoginRequest (
    @b_2("password")
    var password: String? = null,

    @b_2("mobile")
    var mobile: String? = null,

    @b_2("lang")
    var language: String? = null,

    @b_2("device")
    var device: Device?

)

package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null, so an empty instance is valid.
 */
data class ConfirmOtpRequest(
    @b_2("otp")
    var otp: String? = null,
    @b_2("mobile")
    var mobile: String? = null,
    @b_2("device")
    var device: Device? = null
)

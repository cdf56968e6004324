/*
 * Pairs an OTP with the mobile number it was sent to, plus Device details, for confirmation.
 */
package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName

data class ConfirmOtpRequest(
    @SerializedName("otp")
    var otp: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("device")
    var device: Device? = null
)

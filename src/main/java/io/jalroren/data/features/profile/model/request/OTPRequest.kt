/*
 * Wraps a one-time code as the body's only "otp" field.
 */
package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName

data class OTPRequest (
    @SerializedName( "otp")
    val otp: String?
    )

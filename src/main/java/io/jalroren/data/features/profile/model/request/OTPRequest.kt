package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds a single nullable String, so an empty or absent code is not rejected here.
 */
data class OTPRequest (
    @b_2( "otp")
    val otp: String?
    )

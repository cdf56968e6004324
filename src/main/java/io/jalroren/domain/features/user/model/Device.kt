/*
 * Client device details, nested under the device key in the login, OTP and registration requests.
 */
package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName

/**
 * fcmToken has no default, so callers must pass it, even as null.
 */
data class Device(
    @SerializedName("app_version")
    var appVersion: String? = null,
    @SerializedName("platform_version")
    var platformVersion: String? = null,
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("platform")
    var platform: String? = null,
    @SerializedName("fcm_token")
    var fcmToken: String?
)

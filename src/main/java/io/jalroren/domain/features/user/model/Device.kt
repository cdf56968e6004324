package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * fcmToken has no default, so every caller must pass it, even as null.
 */
data class Device(
    @b_2("app_version")
    var appVersion: String? = null,
    @b_2("platform_version")
    var platformVersion: String? = null,
    @b_2("uuid")
    var uuid: String? = null,
    @b_2("platform")
    var platform: String? = null,
    @b_2("fcm_token")
    var fcmToken: String?
)

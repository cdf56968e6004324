package io.jalroren.data.features.setting.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id is non-nullable; availableAfterDate stays a raw String, not a parsed date.
 */
data class SettingDataResponse(

    @b_2("available_after_date")
    val availableAfterDate: String?,

    @b_2("id")
    val id: Int,

    @b_2("is_available")
    val isAvailable: Boolean?,

    @b_2("is_push_notification_enabled")
    val isPushNotificationEnabled: Boolean?
)

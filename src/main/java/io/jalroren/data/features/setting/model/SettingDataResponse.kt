/*
 * Holds the settings record that Gson maps to and from JSON, each property bound to the snake_case
 * key in its annotation.
 */
package io.jalroren.data.features.setting.model

import com.google.gson.annotations.SerializedName

data class SettingDataResponse(

    @SerializedName("available_after_date")
    val availableAfterDate: String?,

    @SerializedName("id")
    val id: Int,

    @SerializedName("is_available")
    val isAvailable: Boolean?,

    @SerializedName("is_push_notification_enabled")
    val isPushNotificationEnabled: Boolean?
)

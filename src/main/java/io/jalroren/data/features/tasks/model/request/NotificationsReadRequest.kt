/*
 * Body listing notification ids plus an optional read_all flag, serialized by Gson.
 */
package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName

/**
 * Array<Int> makes data-class equality compare the ids by reference.
 */
data class NotificationsReadRequest(
    @SerializedName("notification_ids") val notificationsIds: Array<Int>,
    @SerializedName("read_all") val readAllNotifications: Boolean?
)

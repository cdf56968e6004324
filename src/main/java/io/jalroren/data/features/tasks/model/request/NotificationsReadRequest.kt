package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * readAllNotifications may be null; equals compares the id array by reference.
 */
data class NotificationsReadRequest(
    @b_2("notification_ids") val notificationsIds: Array<Int>,
    @b_2("read_all") val readAllNotifications: Boolean?
)

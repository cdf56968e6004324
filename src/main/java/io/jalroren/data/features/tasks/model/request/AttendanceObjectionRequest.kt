package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both datetimes stay plain strings; nothing here checks their format or order.
 */
data class AttendanceObjectionRequest(@b_2("started_datetime") val startedDatetime: String,
                                      @b_2("stopped_datetime") val stoppedDatetime: String)

/*
 * Carries the start and stop datetime strings of an attendance objection, serialized through Gson
 * under snake_case keys.
 */
package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName

data class AttendanceObjectionRequest(@SerializedName("started_datetime") val startedDatetime: String,
                                      @SerializedName("stopped_datetime") val stoppedDatetime: String)

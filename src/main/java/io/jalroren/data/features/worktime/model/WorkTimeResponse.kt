/*
 * Models the work-time reply: a message, an ok flag, and the weekly WorkTimeEntity read from
 * "result".
 */
package io.jalroren.data.features.worktime.model

import com.google.gson.annotations.SerializedName

data class WorkTimeResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("result")
    val result: WorkTimeEntity
)

/*
 * Describes one profile step in the JSON read by Gson, with a completion flag, key, payload
 * entries, subtitle and text, every field nullable.
 */
package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName

data class StepResponse(
    @SerializedName("is_completed")
    val isCompleted: Boolean?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("payload")
    val payload: List<PayloadResponse?>?,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("text")
    val text: String?
)

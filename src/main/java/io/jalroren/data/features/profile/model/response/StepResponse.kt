package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable; the mapper fills defaults for all but subTitle.
 */
data class StepResponse(
    @b_2("is_completed")
    val isCompleted: Boolean?,
    @b_2("key")
    val key: String?,
    @b_2("payload")
    val payload: List<PayloadResponse?>?,
    @b_2("sub_title")
    val subTitle: String?,
    @b_2("text")
    val text: String?
)

package io.jalroren.data.features.profile.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable; map() turns a null key or title into an empty string.
 */
data class PayloadResponse(
    @b_2("key") val key: String?,
    @b_2("title") val title: String?
)

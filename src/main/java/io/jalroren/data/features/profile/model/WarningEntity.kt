/*
 * Profile warning record read from JSON.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

/**
 * warningReason reads the other_reason key, and the datetime stays an unparsed string.
 */
data class WarningEntity (
    @SerializedName("id") val id: Int,
    @SerializedName("other_reason") val warningReason: String?,
    @SerializedName("warning_datetime") val warningDatetime: String?,
    @SerializedName("status") val status: String?,
)

/*
 * University entry as parsed from JSON, with both fields nullable.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class UniversityEntity (
    @SerializedName("id") val id: Int?,
    @SerializedName("title") val title: String?,
)

/*
 * Parses a degree record from JSON with Gson and converts it to the domain model.
 */
package io.jalroren.data.features.profile.model

import app.hiring.model.DegreeDetails
import com.google.gson.annotations.SerializedName

data class DegreeDetailsEntity(
    @SerializedName("type") val type: String?,
    @SerializedName("title") val title: String?
)

/**
 * A missing type or title becomes an empty string.
 */
fun DegreeDetailsEntity.map(): DegreeDetails =
    DegreeDetails(
        type ?: "",
        title ?: ""
    )

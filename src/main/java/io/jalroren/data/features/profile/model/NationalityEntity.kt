/*
 * Gson model for a nationality, with a mapper to the domain type.
 */
package io.jalroren.data.features.profile.model

import app.hiring.model.Nationality
import com.google.gson.annotations.SerializedName

data class NationalityEntity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?
)

/**
 * Copies both fields as they are, so nulls pass through to Nationality.
 */
fun NationalityEntity.map() = Nationality(
    id = id,
    title = title
)

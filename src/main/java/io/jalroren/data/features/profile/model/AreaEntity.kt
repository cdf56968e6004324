/*
 * Gson-parsed area with a nullable id and title; map copies both into the Area model, keeping
 * nulls.
 */
package io.jalroren.data.features.profile.model

import app.hiring.model.Area
import com.google.gson.annotations.SerializedName

data class AreaEntity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?
)

fun AreaEntity.map(): Area =
    Area(
        id = id,
        title = title
    )

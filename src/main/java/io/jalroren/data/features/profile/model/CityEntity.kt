/*
 * Gson-parsed city with a nullable id and title; map copies both into the City model unchanged.
 */
package io.jalroren.data.features.profile.model

import app.hiring.model.City
import com.google.gson.annotations.SerializedName

data class CityEntity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?
)

fun CityEntity.map(): City =
    City(
        id = id,
        title = title
    )

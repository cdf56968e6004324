package io.jalroren.data.features.profile.model

import app.hiring.model.City
import com.google.gson.annotations.SerializedName as b_2

data class CityEntity(
    @b_2("id")
    val id: Int?,
    @b_2("title")
    val title: String?
)

/**
 * Nulls pass through unchanged; no defaults are substituted as in GiftCardsEntity.map.
 */
fun CityEntity.map(): City =
    City(
        id = id,
        title = title
    )

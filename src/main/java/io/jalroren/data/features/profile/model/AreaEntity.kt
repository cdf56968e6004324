package io.jalroren.data.features.profile.model

import app.hiring.model.Area
import com.google.gson.annotations.SerializedName as b_2

data class AreaEntity(
    @b_2("id")
    val id: Int?,
    @b_2("title")
    val title: String?
)

/**
 * Copies id and title as they are; a null value stays null in Area.
 */
fun AreaEntity.map(): Area =
    Area(
        id = id,
        title = title
    )

package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as Json

/**
 * Property value is read from the JSON key label; every field may be absent.
 */
data class FavoriteJobEntity(
    @Json("extra_values")
    val extraValues: ExtraValuesEntity?,
    @Json("id")
    val id: Int?,
    @Json("title")
    val title: String?,
    @Json("label")
    val value: String?
)

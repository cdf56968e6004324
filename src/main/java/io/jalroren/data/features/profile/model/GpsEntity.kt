package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as Json

/**
 * Both coordinates are required and kept as strings, not parsed numbers.
 */
data class GpsEntity(
    @Json("latitude")
    val latitude: String,
    @Json("longitude")
    val longitude: String
)

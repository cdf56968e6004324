/*
 * Gson model carrying coordinates as strings, read from same-named JSON keys.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class GpsEntity(
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String
)

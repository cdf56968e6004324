/*
 * Gson model for a saved job entry; every field is nullable, and the JSON key "label" fills value.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class FavoriteJobEntity(
    @SerializedName("extra_values")
    val extraValues: ExtraValuesEntity?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("label")
    val value: String?
)

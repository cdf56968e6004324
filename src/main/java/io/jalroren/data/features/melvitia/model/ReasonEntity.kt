package io.jalroren.data.features.melvitia.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The JSON key is label, but the property is named title.
 */
data class ReasonEntity(
    @JsonKey("id") val id: Int,
    @JsonKey("label") val title: String
)

/*
 * Gson reads a reason here; the JSON label key fills title.
 */
package io.jalroren.data.features.melvitia.model

import com.google.gson.annotations.SerializedName

data class ReasonEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("label") val title: String
)

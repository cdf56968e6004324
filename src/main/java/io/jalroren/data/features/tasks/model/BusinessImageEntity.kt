/*
 * Maps an image's id, title and url JSON keys via Gson, all nullable.
 */
package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName

data class BusinessImageEntity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("url")
    val url: String?
)

/*
 * Maps a static page's JSON keys through Gson; every field is nullable, so absent keys stay null.
 */
package io.jalroren.data.features.setting.model

import com.google.gson.annotations.SerializedName

data class StaticPagesResponse(
    @SerializedName("details")
    val details: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("title")
    val title: String?
)

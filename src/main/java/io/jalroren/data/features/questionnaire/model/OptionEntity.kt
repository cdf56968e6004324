/*
 * Holds one answer option as read by Gson: its id and its title under three JSON keys.
 */
package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName

internal data class OptionEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("title_ar")
    val titleAr: String,

    @SerializedName("title_en")
    val titleEn: String,
)

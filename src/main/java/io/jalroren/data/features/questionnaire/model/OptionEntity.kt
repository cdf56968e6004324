package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields are required and non-null, unlike AnswerEntity's defaults.
 */
internal data class OptionEntity(
    @b_2("id")
    val id: Int,

    @b_2("title")
    val title: String,

    @b_2("title_ar")
    val titleAr: String,

    @b_2("title_en")
    val titleEn: String,
)

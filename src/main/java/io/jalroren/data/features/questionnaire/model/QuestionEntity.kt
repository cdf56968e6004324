package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * questionType stays a raw String; nothing here limits it to known values.
 */
internal data class QuestionEntity(
    @b_2("id")
    val id: Int,

    @b_2("options")
    val options: List<OptionEntity>,

    @b_2("question_type")
    val questionType: String,

    @b_2("is_required")
    val isRequired: Boolean,

    @b_2("title")
    val title: String,

    @b_2("title_ar")
    val titleAr: String,

    @b_2("title_en")
    val titleEn: String,
)

/*
 * Holds one question as read by Gson; its options stay OptionEntity items until QuestionEntity.map
 * converts them.
 */
package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName

/**
 * The question type stays a raw string, passed on unchanged to Question.
 */
internal data class QuestionEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("options")
    val options: List<OptionEntity>,

    @SerializedName("question_type")
    val questionType: String,

    @SerializedName("is_required")
    val isRequired: Boolean,

    @SerializedName("title")
    val title: String,

    @SerializedName("title_ar")
    val titleAr: String,

    @SerializedName("title_en")
    val titleEn: String,
)

package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike AnswerEntity, no field here has a default, so every one must be supplied.
 */
internal data class QuestionnaireEntity(
    @SerializedName("description")
    val description: String,
    /**
     * Id of the ***[QuestionnaireEntity]***
     */
    @SerializedName("id")
    val id: Int,

    /**
     * List of [Question]s of the ***Questionnaire***
     */
    @SerializedName("questions")
    val questions: List<QuestionEntity>,

    @SerializedName("title")
    val title: String,

    /**
     * Represents whether the [Questionnaire][Questionnaire]
     * is urgent
     */
    @SerializedName("is_urgent")
    val isUrgent: Boolean,
)

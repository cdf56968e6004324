package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike AnswerEntity, no field here has a default, so every one must be supplied.
 */
internal data class QuestionnaireEntity(
    @b_2("description")
    val description: String,
    /**
     * Id of the ***[QuestionnaireEntity]***
     */
    @b_2("id")
    val id: Int,

    /**
     * List of [Question]s of the ***Questionnaire***
     */
    @b_2("questions")
    val questions: List<QuestionEntity>,

    @b_2("title")
    val title: String,

    /**
     * Represents whether the [Questionnaire][Questionnaire]
     * is urgent
     */
    @b_2("is_urgent")
    val isUrgent: Boolean,
)

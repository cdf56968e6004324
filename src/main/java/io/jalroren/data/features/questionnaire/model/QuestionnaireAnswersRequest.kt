package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName

/**
 * Outgoing body pairing one questionnaire id with all of its answers.
 */
internal data class QuestionnaireAnswersRequest(
    /**
     * The id of the answered questionnaire.
     */
    @SerializedName("questionnaire_id")
    val questionnaireId: Int,

    /**
     * Answers for the entire questionnaire, sent under the "questions" key.
     */
    @SerializedName("questions")
    val answers: List<AnswerEntity>,
)

package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Outgoing body pairing one questionnaire id with all of its answers.
 */
internal data class QuestionnaireAnswersRequest(
    /**
     * The id of the answered questionnaire.
     */
    @b_2("questionnaire_id")
    val questionnaireId: Int,

    /**
     * Answers for the entire questionnaire, sent under the "questions" key.
     */
    @b_2("questions")
    val answers: List<AnswerEntity>,
)

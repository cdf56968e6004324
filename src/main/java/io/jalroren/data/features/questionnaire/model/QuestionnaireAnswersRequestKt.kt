/*
 * Converts questionnaire answers between the request body and the app's QuestionnaireAnswers.
 */
package io.jalroren.data.features.questionnaire.model

import app.questionnaire.QuestionnaireAnswers

/**
 * Each AnswerEntity goes through AnswerEntity.map, keeping its order.
 */
internal fun QuestionnaireAnswersRequest.map(): QuestionnaireAnswers =
    QuestionnaireAnswers(
        questionnaireId = questionnaireId,
        answers = answers.map { it.map() }
    )

/**
 * Builds the body whose answers Gson writes under the "questions" key.
 */
internal fun QuestionnaireAnswers.mapToEntity(): QuestionnaireAnswersRequest =
    QuestionnaireAnswersRequest(
        questionnaireId = questionnaireId,
        answers = answers.map { it.mapToEntity() }
    )

/*
 * Converts each QuestionnaireEntity in the list to a Questionnaire, keeping their order.
 */
package io.jalroren.data.features.questionnaire.model

import app.questionnaire.FirstQuestionnaire

internal fun FirstQuestionnaireResponse.map(): FirstQuestionnaire =
    FirstQuestionnaire(list = list.map { it.map() })

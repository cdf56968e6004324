package io.jalroren.data.features.questionnaire.model

import b8.b_2

/**
 * Questionnaires arrive under a "list" key; an empty list is allowed.
 */
internal data class FirstQuestionnaireResponse(
    @b_2("list")
    val list: List<QuestionnaireEntity>
)

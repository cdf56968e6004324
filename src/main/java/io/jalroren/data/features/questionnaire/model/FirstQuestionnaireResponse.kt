package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Questionnaires arrive under a "list" key; an empty list is allowed.
 */
internal data class FirstQuestionnaireResponse(
    @b_2("list")
    val list: List<QuestionnaireEntity>
)

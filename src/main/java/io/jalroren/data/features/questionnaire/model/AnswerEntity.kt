package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id is required; answerText defaults to null and optionIds to empty.
 */
data class AnswerEntity(
    @b_2("answer_text")
    val answerText: String? = null,
    @b_2("id")
    val id: Int,
    /**
     * Ids of the options chosen for this answer.
     */
    @b_2("option_ids")
    val optionIds: List<Int> = listOf(),
)

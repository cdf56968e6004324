package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is required; answerText defaults to null and optionIds to empty.
 */
data class AnswerEntity(
    @SerializedName("answer_text")
    val answerText: String? = null,
    @SerializedName("id")
    val id: Int,
    /**
     * Ids of the options chosen for this answer.
     */
    @SerializedName("option_ids")
    val optionIds: List<Int> = listOf(),
)

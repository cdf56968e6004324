/*
 * Holds the questionnaires read by Gson from the JSON "list" key.
 */
package io.jalroren.data.features.questionnaire.model

import com.google.gson.annotations.SerializedName

internal data class FirstQuestionnaireResponse(
    @SerializedName("list")
    val list: List<QuestionnaireEntity>
)

/*
 * Converts a QuestionEntity into a Question, mapping each option through OptionEntity.map and
 * copying the other fields unchanged.
 */
package io.jalroren.data.features.questionnaire.model

import app.questionnaire.Question

internal fun QuestionEntity.map(): Question =
    Question(
        id = id,
        options = options.map { it.map() },
        questionType = questionType,
        isRequired = isRequired,
        title = title,
        titleAr = titleAr,
        titleEn = titleEn
    )

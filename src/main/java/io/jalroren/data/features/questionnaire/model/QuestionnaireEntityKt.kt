/*
 * Converts a QuestionnaireEntity into a Questionnaire; questions go through QuestionEntity.map,
 * which converts their options in turn.
 */
package io.jalroren.data.features.questionnaire.model

import app.questionnaire.Questionnaire

internal fun QuestionnaireEntity.map(): Questionnaire =
    Questionnaire(
        description = description,
        id = id,
        questions = questions.map { it.map() },
        title = title,
        isUrgent = isUrgent
    )

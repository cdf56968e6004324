/*
 * Copies answer text, id and option ids unchanged between AnswerEntity and the app's Answer, in
 * both directions.
 */
package io.jalroren.data.features.questionnaire.model

import app.questionnaire.Answer

internal fun AnswerEntity.map(): Answer = Answer(
    answerText = answerText,
    id = id,
    optionIds = optionIds
)

internal fun Answer.mapToEntity(): AnswerEntity = AnswerEntity(
    answerText = answerText,
    id = id,
    optionIds = optionIds
)

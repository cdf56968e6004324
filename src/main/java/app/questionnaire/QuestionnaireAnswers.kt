/*
 * Answers submitted together under one questionnaire id.
 */
package app.questionnaire

data class QuestionnaireAnswers(
    val questionnaireId: Int,
    val answers: List<Answer>
)

/*
 * A questionnaire with an id, title, description, urgency flag and nullable questions.
 */
package app.questionnaire

data class Questionnaire(
    val description: String,
    val id: Int,
    val questions: List<Question?>,
    val title: String,
    val isUrgent: Boolean
)

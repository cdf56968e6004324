/*
 * An answer with an id, optional text (null by default) and option ids (empty by default).
 */
package app.questionnaire

data class Answer(
    val answerText: String? = null,
    val id: Int,
    val optionIds: List<Int> = emptyList()
)

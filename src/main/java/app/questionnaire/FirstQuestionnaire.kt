/*
 * Wraps a list of questionnaires whose entries may be null.
 */
package app.questionnaire

data class FirstQuestionnaire(
    val list: List<Questionnaire?>
)

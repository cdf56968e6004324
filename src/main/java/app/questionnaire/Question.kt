/*
 * A question with an id, a type string, a required flag, nullable options and three titles.
 */
package app.questionnaire

data class Question(
    val id: Int,
    val options: List<Option?>,
    val questionType: String,
    val isRequired: Boolean,
    val title: String,
    val titleAr: String,
    val titleEn: String
)

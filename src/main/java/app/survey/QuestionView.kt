/*
 * Describes one survey question: its options, type string, required flag and three titles.
 */
package app.survey

data class QuestionView(
    val id: Int,
    val options: List<OptionView>,
    val questionType: String,
    val isRequired: Boolean,
    val title: String,
    val titleAr: String,
    val titleEn: String
)

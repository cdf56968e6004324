/*
 * Holds one selectable option of a survey question: an id and three title strings.
 */
package app.survey

data class OptionView(
    val id: Int,
    val title: String,
    val titleAr: String,
    val titleEn: String
)

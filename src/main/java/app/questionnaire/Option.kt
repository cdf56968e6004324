/*
 * A choice with an id and three title strings: title, titleAr and titleEn.
 */
package app.questionnaire

data class Option(
    val id: Int,
    val title: String,
    val titleAr: String,
    val titleEn: String
)

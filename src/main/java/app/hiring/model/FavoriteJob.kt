/*
 * Holds a job entry's id, title, value and optional extra values such as an icon.
 */
package app.hiring.model

data class FavoriteJob(
    val extraValues: ExtraValues?,
    val id: Int?,
    val title: String?,
    val value: String?
)

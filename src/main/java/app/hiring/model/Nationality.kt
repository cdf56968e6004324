/*
 * Holds a nationality id and title, either of which may be null.
 */
package app.hiring.model

data class Nationality(
    val id: Int?,
    val title: String?
)

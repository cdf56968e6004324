/*
 * Pairs an optional numeric id with an optional title.
 */
package app.hiring.model

data class City(
    val id: Int?,
    val title: String?
)

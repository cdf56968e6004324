/*
 * Id and title pair used as a university entry; both may be null.
 */
package app.hiring.model

data class University(
    val id: Int?,
    val title: String?
)

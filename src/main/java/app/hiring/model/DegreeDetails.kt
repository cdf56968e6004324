/*
 * Holds a degree's type and title, both as required strings.
 */
package app.hiring.model

data class DegreeDetails(
    val type: String,
    val title: String
)

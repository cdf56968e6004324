/*
 * Holds a university's integer id and an optional title.
 */
package app.model

data class UniversityView(val id: Int, val title: String?)

/*
 * Holds a city's nullable id and title, and equality compares both fields.
 */
package app.model

data class CityView(
	val id: Int?,
	val title: String?
)

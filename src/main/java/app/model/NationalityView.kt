/*
 * Holds a nationality's id and title, both nullable like in AreaView and CityView.
 */
package app.model

data class NationalityView(
	val id: Int?,
	val title: String?
)

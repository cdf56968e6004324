/*
 * Holds an area's id and title, both nullable, so either may be absent.
 */
package app.model

data class AreaView(
    val id: Int?,
	val title: String?
)

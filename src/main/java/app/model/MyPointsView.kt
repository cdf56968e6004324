/*
 * Holds a points entry with a required id, while creation and reason may be null.
 */
package app.model

data class MyPointsView(
	val id: Int,
	val creation: String?,
	val reason: String?
)

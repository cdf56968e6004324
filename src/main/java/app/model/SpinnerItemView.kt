/*
 * Holds one selectable item: nullable numeric id, display label and string id.
 */
package app.model

data class SpinnerItemView(
    val id: Int?,
    val label: String?,
    val stringId: String?
)

/*
 * Pairs non-null type and title strings, and MyEducationView embeds one per record.
 */
package app.model

data class DegreeDetailsView(
	val type: String,
	val title: String
)

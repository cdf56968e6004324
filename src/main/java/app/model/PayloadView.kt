/*
 * Pairs a nullable key with a required title, so only the title always has a value.
 */
package app.model

data class PayloadView(
	val key: String?,
	val title: String
)

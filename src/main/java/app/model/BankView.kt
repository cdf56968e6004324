/*
 * Holds a bank with a required id, while enabled and title may be null.
 */
package app.model

data class BankView(
	val enabled: Boolean?,
	val id: Int,
	val title: String?
)

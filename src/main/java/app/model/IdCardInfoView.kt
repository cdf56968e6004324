/*
 * Groups three non-null strings for an ID card's expiry date, file and number.
 */
package app.model

data class IdCardInfoView(
	val idCardExpiryDate: String,
	val idCardFile: String,
	val idCardNum: String
)

/*
 * Bundles an identity card's number, expiry date and file as strings.
 */
package app.hiring.model

data class IdCardInfo(
    val idCardExpiryDate: String,
    val idCardFile: String,
    val idCardNum: String,
)

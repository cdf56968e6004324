/*
 * Holds one gift card entry from history, with its redemption details, PIN, price and remaining
 * validity.
 */
package app.giftcard.model

data class CardHistory(
    val cardId: Int,
    val expirationDate: String,
    val isActive: Boolean,
    val remainingDays: String,
    val color: String,
    val photo: String,
    val title: String,
    val description: String,
    val instructions: String,
    val price: Double,
    val pin: String,
    val redemptionId: String,
)

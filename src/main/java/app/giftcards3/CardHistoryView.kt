/*
 * Immutable gift card record; Kotlin derives equals, hashCode and copy from all twelve constructor
 * fields.
 */
package app.giftcards3

data class CardHistoryView(
    val cardId: Int,
    val expirationDate : String,
    val isActive : Boolean,
    val remainingDays : String,
    val color : String,
    val photo : String,
    val title : String,
    val description : String,
    val instructions : String,
    val price : Double,
    val pin : String,
    val redemptionId : String
)

/*
 * Holds one gift card listing with nullable channel and price bounds and untyped variants.
 */
package app.giftcards3

data class GiftCardsView(
    val channelId: Int?,
    val beginPrice : Double?,
    val endPrice : Double?,
    val photo : String,
    val title : String,
    val description : String,
    val variant : List<Any?>
)

/*
 * Describes a gift card offered in a channel, with an optional price range.
 */
package app.giftcard.model

data class GiftCard(
    val channelId: Int,
    val beginPrice: Double?,
    val endPrice: Double?,
    val photo: String,
    val title: String,
    val description: String,
    val variant: List<Any>,
)

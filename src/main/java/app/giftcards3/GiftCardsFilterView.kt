/*
 * Holds one filter entry whose id, name and photo may each be null.
 */
package app.giftcards3

data class GiftCardsFilterView(
    val id: Int?,
    val name : String?,
    val photo : String?
)

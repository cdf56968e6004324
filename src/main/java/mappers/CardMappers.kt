package mappers

import app.giftcard.model.GiftCard
import app.giftcards3.GiftCardsView

/** Gift card to the item the catalogue, the search and the details screen show. */
object CardMappers {
    /** [card] is a GiftCard (a page's items come as a list of Any). */
    fun toGiftCardView(card: Any): GiftCardsView {
        card as GiftCard
        return GiftCardsView(
            card.channelId,
            card.beginPrice,
            card.endPrice,
            card.photo,
            card.title,
            card.description,
            card.variant
        )
    }
}

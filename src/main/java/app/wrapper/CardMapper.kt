package app.wrapper

import app.giftcard.model.CardHistory
import app.giftcards3.CardHistoryView

/** A bought card to the item its list row and its details screen show. */
object CardMapper {
    /** [card] is a CardHistory (a page's items come as a list of Any). */
    fun map(card: Any): CardHistoryView = (card as CardHistory).let { card -> CardHistoryView(
        card.cardId,
        card.expirationDate,
        card.isActive,
        card.remainingDays,
        card.color,
        card.photo,
        card.title,
        card.description,
        card.instructions,
        card.price,
        card.pin,
        card.redemptionId
    ) }
}

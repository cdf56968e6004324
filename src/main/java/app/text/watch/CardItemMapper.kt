/*
 * Wraps ComponentHolder.toGiftCardView as a function object, so CardSearchCallback can pass it to
 * toPaginationView as the item mapper.
 */
package app.text.watch

import app.giftcard.model.GiftCard
import mappers.CardMappers as ComponentHolder

object CardItemMapper : (GiftCard) -> Any {
    override fun invoke(card: GiftCard): Any { return ComponentHolder.toGiftCardView(card) }
}

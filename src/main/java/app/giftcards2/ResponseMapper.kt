/*
 * Adapts CardMapper.map to a `(CardHistory) -> CardItem` function object, so the first page and
 * later pages map cards the same way.
 */
package app.giftcards2

import app.wrapper.CardMapper
import app.giftcard.model.CardHistory

object ResponseMapper : (CardHistory) -> CardItem {
    override fun invoke(history: CardHistory): CardItem {
        return history.let { CardMapper.map(it) }
    }
}

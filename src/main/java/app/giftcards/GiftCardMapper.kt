package app.giftcards

import kotlin.jvm.internal.Lambda
import mappers.CardMappers
import app.giftcard.model.GiftCard

// Maps a GiftCard to the item shown in the cards list.
class GiftCardMapper(arity: Int) : Lambda<Any>(arity), Function1<Any, Any> {
    companion object {
        @JvmField
        val instance = GiftCardMapper(1)
    }

    /**
     * Input must be a GiftCard. instance maps the first page's items in GiftCardsResultHandler.
     */
    override operator fun invoke(any: Any): Any {
        val card = any as GiftCard
        return CardMappers.toGiftCardView(card)
    }
}

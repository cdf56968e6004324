package giftcardmapper

import app.giftcard.model.GiftCard
import io.jalroren.data.features.gift_cards.models.GiftCardsEntity
import io.jalroren.data.features.gift_cards.models.map
import io.reactivex.functions.Function

/** Response mapper of one gift card channel. */
object GiftCardMapper {
    @JvmField
    val TO_GIFT_CARD = Function<GiftCardsEntity, GiftCard> { it.map() }
}

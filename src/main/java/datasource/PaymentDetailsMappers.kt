package datasource

import app.giftcard.model.CardPaymentInfo
import io.jalroren.data.features.gift_cards.models.CardPaymentInfoEntity
import io.jalroren.data.features.gift_cards.models.map
import io.reactivex.functions.Function

/** Response mapper of a gift card's payment details. */
object PaymentDetailsMappers {
    @JvmField
    val RESPONSE_MAPPER = Function<CardPaymentInfoEntity, CardPaymentInfo> { it.map() }
}

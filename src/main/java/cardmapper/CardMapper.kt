package cardmapper

import app.giftcard.model.CardHistory
import io.jalroren.data.features.gift_cards.models.CardHistoryEntity
import io.jalroren.data.features.gift_cards.models.map
import io.reactivex.functions.Function

/** Response mappers of the employee's bought cards. */
object CardMapper {
    /** One bought card. */
    @JvmField
    val DETAILS = Function<CardHistoryEntity, CardHistory> { it.map() }
}

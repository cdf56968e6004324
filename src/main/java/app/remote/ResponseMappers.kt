package app.remote

import app.giftcard.model.GiftCardsFilter
import app.profile.pagination.PaginationAPI
import io.jalroren.data.comman.PaginationAPIResponse
import io.jalroren.data.features.gift_cards.models.CardHistoryEntity
import io.jalroren.data.features.gift_cards.models.GiftCardsEntity
import io.jalroren.data.features.gift_cards.models.GiftCardsFilterEntity
import io.jalroren.data.features.gift_cards.models.map
import io.reactivex.functions.Function

/** The gift-card response mappers (entities to the app's models); also app.tasks.actions.ResponseMapper. */
object ResponseMappers {
    /** The card categories. */
    @JvmField
    val SINGLE = Function<List<GiftCardsFilterEntity>, List<GiftCardsFilter>> { list -> list.map { it.map() } }

    /** One page of cards: its figures and its cards as GiftCard. */
    @JvmField
    val PAGED = Function<PaginationAPIResponse<GiftCardsEntity>, PaginationAPI> { page ->
        PaginationAPI(
            page.hasNext, page.hasPrev, page.list.map { it.map() }, page.nextNum, page.pages,
            page.perPage, page.prevNum, page.total
        )
    }

    /** One page of the search's cards, mapped as the catalogue's. */
    @JvmField
    val CARDS = PAGED

    /** One page of the employee's bought cards, as CardHistory. */
    @JvmField
    val HISTORY = Function<PaginationAPIResponse<CardHistoryEntity>, PaginationAPI> { page ->
        PaginationAPI(
            page.hasNext, page.hasPrev, page.list.map { it.map() }, page.nextNum, page.pages,
            page.perPage, page.prevNum, page.total
        )
    }
}

package giftcardsusecase

import giftcards.GiftCardsRepository

/**
 * The gift-card use case of one card and of the bought cards (R8 merged them; kind, given by the
 * injection, tells them apart). Its callers reach the repository as repository, dataSource and
 * service.
 */
class GiftCardDetailUseCase(val repository: GiftCardsRepository, val kind: Int = 0) {
    val dataSource: GiftCardsRepository get() = repository
    val service: GiftCardsRepository get() = repository
}

package giftcardsusecase

import giftcards.GiftCardsRepository

/**
 * A gift-card use case: it holds the repository its presenter requests through. R8 merged the
 * app's gift-card use cases into one class, and kind (given by the injection) tells them apart;
 * their callers reach the repository under the names they had: repository, remoteSource,
 * dataSource and service.
 */
class GiftCardListUseCase(val repository: GiftCardsRepository, val kind: Int = 0) {
    val remoteSource: GiftCardsRepository get() = repository
    val dataSource: GiftCardsRepository get() = repository
    val service: GiftCardsRepository get() = repository
}

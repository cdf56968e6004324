package giftcards

import giftcardsapi.GiftCardsService

/** The gift-card data source: the service the use cases and presenters call through `api`. */
class GiftCardsRepository(val api: GiftCardsService)

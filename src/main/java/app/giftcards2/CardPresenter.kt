package app.giftcards2

/** The card lists' presenter, as the my-cards screen names it. */
typealias CardPresenter = GiftCardSearchPresenter

package app.giftcard

/** The card details callbacks' names for their presenter and its screen. */
typealias AnswerHolder = ScreenPresenter
typealias ActivityRef = CardDetailsView

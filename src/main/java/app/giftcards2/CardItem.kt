package app.giftcards2

import app.giftcards3.CardHistoryView

/** A bought card's list item, as the card history mapper names it. */
typealias CardItem = CardHistoryView

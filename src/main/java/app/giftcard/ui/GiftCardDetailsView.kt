package app.giftcard.ui

/** The details screen's view, as its presenter in this package names it. */
typealias GiftCardDetailsView = giftcarddetails.GiftCardDetailsView

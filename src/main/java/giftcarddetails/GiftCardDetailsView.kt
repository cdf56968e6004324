package giftcarddetails

/** The gift-card details screen as its presenter's callbacks see it. */
interface GiftCardDetailsView {
    fun showError(errorMessage: String)
}

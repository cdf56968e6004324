package giftcards

/** The gift-card catalogue screen as its presenter's callbacks see it. */
interface GiftCardsView {
    fun setLoading(show: Boolean)
    fun showError(errorMessage: String)
}

package app.bankdetails.handlers

/** The bank and national ID form as its presenter's callbacks see it. */
interface BankDetailsView {
    fun showError(errorMessage: String)
}

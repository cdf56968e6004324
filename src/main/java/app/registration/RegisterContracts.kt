package app.registration

/** What the complete-registration screen and its presenter (RegistrationPresenter, mode 0) share. */
interface RegisterContracts {
    /** CompleteRegistrationActivity as the presenter and its callbacks see it. */
    interface View {
        fun showAddress(address: String?)

        fun showProgress(show: Boolean)

        fun showError(errorMessage: String)
    }
}

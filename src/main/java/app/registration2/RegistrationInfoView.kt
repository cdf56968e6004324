package app.registration2

/**
 * The registration steps as their presenter (RegistrationInfoPresenter) and its callbacks see
 * them: step one (app.registration2.RegistrationFragment: name and mobile) and step three
 * (app.hilt.fragment.RegistrationFragment: the password). Both show errors, progress and their
 * success; each step implements its own field errors, and the members a step has no use for do
 * nothing there.
 */
interface RegistrationInfoView {
    fun showErrorDialog(errorMessage: String)

    fun showProgress(visibility: Boolean)

    fun onSuccess()

    fun showLoading() {}

    fun hideLoading() {}

    fun showMessage(message: String) {}

    /** Step three: after the login that follows the registration. */
    fun openCompleteScreen() {}

    fun showFirstNameError() {}

    fun showMiddleNameError() {}

    fun showLastNameError() {}

    fun showMobileError() {}

    fun showPasswordError(message: String?) {}

    fun showPasswordConfirmationError() {}

    fun onReset() {}

    fun onClear() {}

    fun onRetry() {}

    fun onDismiss() {}
}

package registration

import app.base.BasePresenter

/**
 * Presenter of the three-step registration screen (RegistrationActivity). It holds what the
 * steps pass on: the mobile number that step one requested the code for (with "966" in front)
 * and the code that step two confirmed; step three sends both with the password.
 */
class RegistrationActivityPresenter : BasePresenter<RegistrationView>() {
    var mobileNumber: String? = null
    var otp: String? = null
}

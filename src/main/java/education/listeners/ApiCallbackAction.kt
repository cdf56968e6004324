/*
 * Reports a finished education request on the presenter's view: mode 0 shows create success when
 * the presenter has no educationId and update success otherwise, mode 1 shows delete success, and
 * any other mode does nothing.
 */
package education.listeners

import app.registration.RegistrationPresenter
import functions.ZeroArgFunction

class ApiCallbackAction(private val state: RegistrationPresenter, private val mode: Int) :
    ZeroArgFunction {
    override fun invoke() {
        when (mode) {
            0 -> {
                if (state.educationId == null)
                    (state.view as EducationInfoView?)?.showCreateSuccess()
                else (state.view as EducationInfoView?)?.showUpdateSuccess()
            }
            1 -> {
                (state.view as EducationInfoView?)?.showDeleteSuccess()
            }
            else -> {
            }
        }
    }
}

package app.actions

import app.registration2.RegistrationInfoPresenter
import app.registration2.RegistrationInfoView

/**
 * Completion action shared by several requests (R8 merged them); kind picks the body and
 * [presenter] is the presenter it reports to.
 *
 * 0: the favourite job categories were saved: the edit screen closes, back to the list, which
 * reloads on resume.
 * 8: registration step one, the code was requested: the step reports its success.
 */
class PresenterAction(val presenter: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> ((presenter as app.inject.ProfilePresenter).view as io.jalroren.ui.profile.fav_jobs.EditFavJobsActivity?)?.finish()
            8 -> {
                (((presenter as RegistrationInfoPresenter).view) as RegistrationInfoView?)?.onSuccess()
            }
        }
    }
}

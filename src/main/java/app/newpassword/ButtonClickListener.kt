/*
 * Routes the create-new-password screen's clicks by an action index: 0 validates the two password
 * fields and submits the new password, and every other index toggles password visibility on the
 * fragment.
 */
package app.newpassword

import android.view.View
import app.gateway.LambdaDispatcher
import io.jalroren.network.CompletableRequestSubscriber

class ButtonClickListener(
    val fragment: CreateNewPasswordFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val s1 = fragment.binding!!.newPasswordInput.text.toString()
                val s2 = fragment.binding!!.confirmPasswordInput.text.toString()
                // Stops when the new password is empty or differs from the confirmation; the
                // comparison is case-sensitive, so "abc" against "ABC" stops here.
                if (!s1.isNotEmpty() || !s1.equals(
                        s2,
                        false

                    )
                ) return
                val presenter = fragment.createNewPasswordPresenter
                val resetIdentifier = presenter.resetIdentifier
                // Without both a reset identifier and a reset code on the presenter, nothing is
                // sent and no feedback is shown.
                if (resetIdentifier != null) {
                    val resetCode = presenter.resetCode
                    if (resetCode != null) {
                        // Callback ids 1, 2 and 3 select PresenterCallback's AppExceptions dialog,
                        // RequestException dialog and progress-bar branches.
                        presenter.apiHolder.repository.api.createNewPassword(resetIdentifier, s1, resetCode)
                            .subscribeOn(presenter.ioScheduler).observeOn(presenter.uiScheduler)
                            .subscribe(
                                CompletableRequestSubscriber(
                                    LambdaDispatcher(presenter, 2),
                                    PresenterCallback(presenter, 1),
                                    PresenterCallback(presenter, 2),
                                    PresenterCallback(presenter, 3)
                                )
                            )
                    }
                }
            }
            1 -> fragment.togglePasswordVisibility()
            else -> fragment.togglePasswordVisibility()
        }
    }

}

/*
 * A single callback class whose behaviour is picked by the branch number given at construction.
 * Branch 14 treats the value as a token string, stores it in the session and recreates the hosting
 * activity. Branches 3, 8, 12 and 15 cast the value to AppExceptions and show its message, or the
 * ErrorHandler text when the message is null. Branches 4, 9 and 13, and any other number, cast it
 * to RequestException and always show the ErrorHandler text. Every branch reaches the view through
 * presenter.view and skips the display when it is null.
 */
package app.session

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.setting.SettingFragment

internal class SettingFragmentCallback(private val presenter: MainPresenter, private val branch: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // A value of the wrong type for the chosen branch throws ClassCastException at the cast,
        // before any view check; for example, branch 14 given an exception fails there.
        when (branch) {
            3 -> {
                val error = value as AppExceptions
                val view = presenter.view as SettingFragment?
                if (view != null) {
                    view.showError(error.message ?: ErrorHandler.getErrorMessage(error, presenter.stringProvider))
                }
            }
            4 -> {
                val error = value as RequestException
                val view = presenter.view as SettingFragment?
                if (view != null) {
                    view.showError(ErrorHandler.getErrorMessage(error, presenter.stringProvider))
                }
            }
            8 -> {
                val error = value as AppExceptions
                val view = presenter.view as SettingFragment?
                if (view != null) {
                    view.showError(error.message ?: ErrorHandler.getErrorMessage(error, presenter.stringProvider))
                }
            }
            9 -> {
                val error = value as RequestException
                val view = presenter.view as SettingFragment?
                if (view != null) {
                    view.showError(ErrorHandler.getErrorMessage(error, presenter.stringProvider))
                }
            }
            12 -> {
                val error = value as AppExceptions
                val view = presenter.view as SettingFragment?
                if (view != null) {
                    view.showError(error.message ?: ErrorHandler.getErrorMessage(error, presenter.stringProvider))
                }
            }
            13 -> {
                val error = value as RequestException
                val view = presenter.view as SettingFragment?
                if (view != null) {
                    view.showError(ErrorHandler.getErrorMessage(error, presenter.stringProvider))
                }
            }
            14 -> {
                // Store the new token and restart the activity so it takes effect
                presenter.session.setToken(value as String)
                // If the view is already detached, the token stays stored but no recreate happens.
                val view = presenter.view as SettingFragment?
                if (view != null) {
                    view.requireActivity().recreate()
                }
            }
            15 -> {
                val error = value as AppExceptions
                val view = presenter.view as SettingFragment?
                if (view != null) {
                    view.showError(error.message ?: ErrorHandler.getErrorMessage(error, presenter.stringProvider))
                }
            }
            else -> {
                val error = value as RequestException
                val view = presenter.view as SettingFragment?
                if (view != null) {
                    view.showError(ErrorHandler.getErrorMessage(error, presenter.stringProvider))
                }
            }
        }
    }
}

package giftcard

import app.auth.usecase.SettingsRepositoryHolder
import app.base.BasePresenter
import app.errors.StringProvider
import io.reactivex.Scheduler

/**
 * Presenter of the forgot-password step that takes the mobile number (ResetPasswordFragment).
 * ClickListenerDispatcher 7 sends the code through [settingsRepositoryHolder]; its callbacks reach
 * the attached fragment as view (also read as [fragment]).
 */
class ScreenPresenter(
    val settingsRepositoryHolder: SettingsRepositoryHolder,
    val uiScheduler: Scheduler,
    val ioScheduler: Scheduler,
    val stringProvider: StringProvider
) : BasePresenter<Any>() {
    val fragment: Any? get() = view
}

package app.tasks.ui

import app.attendance.AttendanceRepository
import app.errors.StringProvider
import app.jobdetails.JobDetailsView
import app.login.ScreenPresenter
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

/**
 * The task request of app.login.ScreenPresenter kind 6 (the rating screen, the job result sheet):
 * kind 0 gets the loaded task and shows it as a TaskDetailsView, 1 an AppExceptions, 2 a
 * RequestException, 3 the loading flag. Nothing happens once the presenter has no view.
 */
class TaskDetailsCallback(private val presenter: ScreenPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val view = presenter.view as JobDetailsView? ?: return
        when (kind) {
            0 -> view.showTaskDetails(AttendanceRepository().mapTaskDetails(value!!))
            1 -> {
                val error = value as AppExceptions
                view.showError(error.message ?: ErrorHandler.getErrorMessage(error, presenter.stringProvider as StringProvider))
            }
            2 -> view.showError(ErrorHandler.getErrorMessage(value as RequestException, presenter.stringProvider as StringProvider))
            else -> view.showLoading(value as Boolean)
        }
    }
}

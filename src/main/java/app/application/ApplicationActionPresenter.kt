/*
 * Takes the task id from the arguments in onCreate, then apply() sends the request on ioThread and
 * reports on uiThread, reopening task details or showing an error.
 */
package app.application

import android.os.Bundle
import app.base.BasePresenter
import app.errors.StringProvider
import app.tasks.mapper.TasksDependencies
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.ErrorHandler
import io.reactivex.Scheduler

/** Sends the application for the task in the arguments (PUT job/{Id}/apply). */
class ApplicationActionPresenter(
    private val dependencies: TasksDependencies,
    private val uiThread: Scheduler,
    private val ioThread: Scheduler,
    private val stringProvider: StringProvider
) : BasePresenter<ApplicationActionFragment>(2) {
    /**
     * Stays 0 when the arguments are null or lack TASK_ID, and apply() then sends 0.
     */
    var taskId = 0

    override fun onCreate(bundle: Bundle?) {
        taskId = bundle?.getInt("TASK_ID") ?: 0
    }

    fun apply() {
        // The view is null-checked, so a detached fragment gets nothing; the second error path
        // prefers the error's own message over ErrorHandler's.
        dependencies.tasksApi.applyForJob(taskId)
            .subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(
                CompletableRequestSubscriber(
                    { view?.openTaskDetails(taskId) },
                    { view?.showError(it.message ?: ErrorHandler.getErrorMessage(it, stringProvider)) },
                    { view?.showError(ErrorHandler.getErrorMessage(it, stringProvider)) }
                )
            )
    }
}

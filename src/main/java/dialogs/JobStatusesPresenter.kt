package dialogs

import android.os.Bundle
import app.base.BasePresenter
import app.errors.StringProvider
import app.tasks.mapper.JobStatusListMapper
import app.tasks.mapper.TasksDependencies
import app.ui2.DispatchLambda
import io.jalroren.network.SingleRequestSubscriber
import io.reactivex.Scheduler

/**
 * The job statuses sheet of the previous-tasks filter: loads the statuses of completed jobs and
 * shows them with the ones already chosen (the "CompletedJobsStatuses" argument) checked; the list
 * is built by DispatchLambda 29.
 */
class JobStatusesPresenter(
    val dependencies: TasksDependencies,
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val stringProvider: StringProvider,
) : BasePresenter<Any>(2) {

    override fun onCreate(bundle: Bundle?) {
        dependencies.tasksApi.getJobStatuses()
            .map(JobStatusListMapper)
            .subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(SingleRequestSubscriber<Any>(DispatchLambda(29, bundle, this)))
    }
}

package app.jobdetails

import io.jalroren.base.model.tasks.TaskDetailsView

/** A screen that shows one loaded task: the rating screen and the job result sheet. */
interface JobDetailsView {
    fun showLoading(isLoading: Boolean)

    fun showError(error: String)

    fun showTaskDetails(view: TaskDetailsView)
}

package app.rating

import com.google.android.gms.tasks.Task

/**
 * Success and failure both end on the task details screen.
 */
class RatingSubmitListener constructor(private val fragment: TaskRatingCommentsFragment) : z6.d_2<Void>,
    z6.e_2 {

    override fun onComplete(task: Task<Void>) {
        fragment.navigateToTaskDetails()
    }

    override fun l(e: Exception) {
        fragment.navigateToTaskDetails()
    }
}

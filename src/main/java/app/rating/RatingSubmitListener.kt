/*
 * Sends the user back to task details once the rating submission ends, whether it completed or
 * failed, so no error is shown here.
 */
package app.rating

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class RatingSubmitListener constructor(private val fragment: TaskRatingCommentsFragment) : OnCompleteListener<Void>,
    OnFailureListener {

    override fun onComplete(task: Task<Void>) {
        fragment.navigateToTaskDetails()
    }

    override fun onFailure(e: Exception) {
        fragment.navigateToTaskDetails()
    }
}

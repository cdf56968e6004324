package app.callbacks

import app.giftcard.ScreenPresenter
import app.rating.TaskRatingCommentsFragment

/**
 * Runs once the business rating is sent: the comments screen opens the task's details again (its
 * navigateToTaskDetails). rating is the stars the user gave.
 */
class RatingCompletedCallback(private val rating: Int, private val presenter: ScreenPresenter) : () -> Unit {
    override fun invoke() {
        (presenter.view as TaskRatingCommentsFragment?)?.navigateToTaskDetails()
    }
}

package app.rating

import android.view.View
import app.callbacks.RatingCompletedCallback
import app.tasks.mapper.PenaltyMapper as TaskMapper
import io.jalroren.data.features.tasks.model.request.BusinessRatingRequest
import io.jalroren.network.CompletableRequestSubscriber

class SubmitRatingClickListener(
    private val reasonIds: IntArray?,
    private val fragment: TaskRatingCommentsFragment,
    private val taskId: Int,
    private val rating: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null reasonIds, as when the RATING_REASONS argument is missing, makes the click do
        // nothing and no request is sent.
        reasonIds?.let { ids->
            val presenter = fragment.taskRatingCommentsPresenter
            // The comment and the happy choice are read at click time, so they hold what the user
            // typed and checked last.
            val comment = fragment.binding!!.commentInput.text.toString()
            val isRadioSelected = fragment.binding!!.ratingGroup.checkedRadioButtonId == fragment.binding!!.ratingGroupHappy.id
            val request = BusinessRatingRequest(taskId, rating, comment, isRadioSelected, ids)
            // Sends the rating; success and both error kinds are reported back through the presenter
            (presenter.source as TaskMapper).dependencies.tasksApi.submitBusinessRating(request)
                .subscribeOn(presenter.ioScheduler)
                .observeOn(presenter.uiScheduler)
                .subscribe(
                    CompletableRequestSubscriber(
                        RatingCompletedCallback(rating, presenter),
                        RatingErrorHandler(0, presenter),
                        RatingErrorHandler(1, presenter),
                    )
                )
        }
    }
}

/*
 * Reacts to rating bar changes by swapping the disabled layout for the active one, then loading
 * reasons and a hint by rating band.
 */
package app.rating

import android.widget.RatingBar
import utils.ViewUtils
import io.jalroren.R

class RatingBarChangeListener(private val fragment: TaskRatingDetailsFragment) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        ViewUtils.setVisible(fragment.binding!!.disabledRatingLinearLayout, false)
        ViewUtils.setVisible(fragment.binding!!.activeRatingLinearLayout, true)
        if (rating.toDouble() == 0.0) {
            ratingBar!!.rating = 1f
        }
        // Above 2 counts as happy: 3 stars loads job-uniqueness and the happy note, 2 loads
        // job-weakness, and a 0 that was reset to one star above still takes the weakness branch.
        if (rating > 2) {
            fragment.taskRatingDetailsPresenter.loadByKey("job-uniqueness")
            fragment.binding!!.ratingHintText.text = fragment.getString(R.string.multi_task_rating_note_happy)
        } else {
            fragment.taskRatingDetailsPresenter.loadByKey("job-weakness")
            fragment.binding!!.ratingHintText.text =  fragment.getString(R.string.multi_task_rating_note_not_happy)
        }
    }
}

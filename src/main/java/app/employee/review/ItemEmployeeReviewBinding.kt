/*
 * Inflates one review row and gathers its five child views into a binding that RatingHolder keeps
 * for the adapter. The lookup fails fast: any missing id stops inflation with an exception naming
 * that id, so a layout change shows up at once rather than as a null later.
 */
package app.employee.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import io.jalroren.R

/** Binding of the layout item_employee_review: one review's date, text, stars and emoji. */
class ItemEmployeeReviewBinding(
    private val rootView: View,
    @JvmField val container: View,
    @JvmField val title: AppCompatTextView,
    @JvmField val subtitle: AppCompatTextView,
    @JvmField val rating: RatingBar,
    @JvmField val icon: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemEmployeeReviewBinding {
            val view = inflater.inflate(R.layout.item_employee_review, parent, attachToParent)
            // The order of these ids must match the indices read below: views[0] is the container
            // and views[4] the emoji image.
            val ids = intArrayOf(R.id.review_container, R.id.review_date_text, R.id.review_text, R.id.review_rating_bar, R.id.review_emoji)
            val views = ids.map {
                view.findViewById<View>(it)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            // Each cast throws ClassCastException if the layout changes that view's type.
            return ItemEmployeeReviewBinding(
                view, views[0], views[1] as AppCompatTextView, views[2] as AppCompatTextView, views[3] as RatingBar,
                views[4] as AppCompatImageView
            )
        }
    }
}

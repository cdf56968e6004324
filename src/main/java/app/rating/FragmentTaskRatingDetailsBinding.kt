/*
 * Inflates the rating details layout, looks up its seven required views by id and builds the
 * binding from them; lookups and casts follow the same fixed order, so a binding exists only when
 * every view is present.
 */
package app.rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.jalroren.R

/**
 * Binding of the layout fragment_task_rating_details: the stars, the reasons list shown once a
 * rating is given, the submit button and the container the comments step is added to.
 */
class FragmentTaskRatingDetailsBinding(
    private val rootView: View,
    @JvmField val ratingBar: RatingBar,
    @JvmField val disabledRatingLinearLayout: LinearLayout,
    @JvmField val activeRatingLinearLayout: LinearLayout,
    @JvmField val ratingHintText: AppCompatTextView,
    @JvmField val reasonsList: RecyclerView,
    @JvmField val submitButton: AppCompatButton,
    @JvmField val container: FragmentContainerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTaskRatingDetailsBinding {
            // With attachToParent true, LayoutInflater returns parent itself, so the lookups and
            // getRoot then start from parent rather than from the inflated layout.
            val view = inflater.inflate(R.layout.fragment_task_rating_details, parent, attachToParent)
            // Order pairs with the casts below: index 6, comments_container, is cast to
            // FragmentContainerView and stored as container, so swapping two ids here breaks the
            // casts.
            val ids = intArrayOf(
                R.id.rating_bar, R.id.disabled_rating_layout, R.id.active_rating_layout, R.id.rating_hint_text,
                R.id.reasons_list, R.id.submit_button, R.id.comments_container
            )
            val views = ids.map {
                // A missing view throws NullPointerException naming its id.
                view.findViewById<View>(it)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            return FragmentTaskRatingDetailsBinding(
                view, views[0] as RatingBar, views[1] as LinearLayout, views[2] as LinearLayout,
                views[3] as AppCompatTextView, views[4] as RecyclerView, views[5] as AppCompatButton,
                views[6] as FragmentContainerView
            )
        }
    }
}

/*
 * Inflates the rating comments layout and looks up its five required views by id, in a fixed
 * order, handing them to the constructor as typed fields; getRoot returns whatever view inflate
 * got back.
 */
package app.rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBinding
import io.jalroren.R

/** Binding of the layout fragment_task_rating_comments: the comment, happy/not happy and send. */
class FragmentTaskRatingCommentsBinding(
    private val rootView: View,
    @JvmField val commentInput: AppCompatEditText,
    @JvmField val ratingGroup: RadioGroup,
    @JvmField val ratingGroupHappy: RadioButton,
    @JvmField val ratingGroupNotHappy: RadioButton,
    @JvmField val submitButton: AppCompatButton
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTaskRatingCommentsBinding {
            val view = inflater.inflate(R.layout.fragment_task_rating_comments, parent, attachToParent)
            // Each position here must match the index cast below: views[3] is
            // rating_group_not_happy as a RadioButton, so reordering one list without the other
            // casts the wrong view.
            val ids = intArrayOf(
                R.id.comment_input, R.id.rating_group, R.id.rating_group_happy, R.id.rating_group_not_happy,
                R.id.submit_button
            )
            val views = ids.map {
                // Any id not found stops the whole binding with its resource name, so no
                // half-filled binding is ever built.
                view.findViewById<View>(it)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            return FragmentTaskRatingCommentsBinding(
                view, views[0] as AppCompatEditText, views[1] as RadioGroup, views[2] as RadioButton,
                views[3] as RadioButton, views[4] as AppCompatButton
            )
        }
    }
}

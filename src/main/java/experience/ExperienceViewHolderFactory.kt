/*
 * Builds experience list-item view holders. It inflates the item layout into the parent without
 * attaching it, looks up three required text views in order, and wraps them with the root in an
 * ExperienceItemBinding. Lookup stops at the first missing view.
 */
package experience

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ExperienceItemBinding
import app.ui3.CardViewHolder as ExperienceViewHolder
import utils.ViewUtils

object ExperienceViewHolderFactory : (ViewGroup, Int) -> ExperienceViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): ExperienceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558524, parent, false)
        // Id of the first child view that could not be found
        var missingId = 2131362397
        val firstTextView = ViewUtils.findChildViewById(2131362397, view) as AppCompatTextView?
        if (firstTextView != null) {
            missingId = 2131362398
            val secondTextView = ViewUtils.findChildViewById(2131362398, view) as AppCompatTextView?
            if (secondTextView != null) {
                val layout = view as ConstraintLayout
                val thirdTextView = ViewUtils.findChildViewById(2131363463, view) as AppCompatTextView?
                if (thirdTextView != null) {
                    val binding = ExperienceItemBinding(layout, firstTextView, secondTextView, thirdTextView)
                    return ExperienceViewHolder(binding)
                }
                missingId = 2131363463
            }
        }
        // Example: if the first two views exist but the third is absent, missingId was last set to
        // the third id, and the message names that resource.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

}

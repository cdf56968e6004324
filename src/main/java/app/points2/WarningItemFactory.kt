/*
 * Supplies the warnings adapter with view holders. FACTORY inflates the item layout on every call
 * and checks four child views in a fixed order. It wraps the three text views in a
 * ThreeTextBinding inside a CardViewHolder, or throws with the name of the first absent view.
 * DIFF_CALLBACK accepts a position and an item and ignores both.
 */
package app.points2

import io.jalroren.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ThreeTextBinding
import app.model.WarningView
import app.ui3.CardViewHolder
import utils.ViewUtils

object WarningItemFactory {
    /**
     * The view-type argument is ignored, so every row gets the same layout whatever type the
     * adapter reports.
     */
    val FACTORY: (ViewGroup, Int) -> CardViewHolder = factory@{ parent, _ ->
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hiring_context_item, parent, false)
        // Tracks the id of the view that was not found, for the error message
        var missingId = 2131363322
        val firstTextView = ViewUtils.findChildViewById(2131363322, view) as AppCompatTextView?
        if (firstTextView != null) {
            missingId = 2131363559
            val secondTextView = ViewUtils.findChildViewById(2131363559, view) as AppCompatTextView?
            if (secondTextView != null) {
                missingId = 2131363560
                val thirdTextView = ViewUtils.findChildViewById(2131363560, view) as AppCompatTextView?
                if (thirdTextView != null) {
                    missingId = 2131363561
                    // The image view must exist but is not stored in the binding.
                    if (ViewUtils.findChildViewById(2131363561, view) as AppCompatImageView? != null) {
                        val root = view as ConstraintLayout
                        return@factory CardViewHolder(ThreeTextBinding(root, firstTextView, secondTextView, thirdTextView))
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then names the first absent view,
        // for example the second text view when only the first was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val DIFF_CALLBACK: (Int, Any) -> Unit = { _, _ -> }
}

/*
 * Builds the row view holder for the card list. It inflates the item layout and checks eight child
 * views by id, failing fast if any is absent. Only the root, the image and three of the text views
 * are passed on, through ImageTextBinding into CardViewHolder. As a `(ViewGroup, Int) ->
 * CardViewHolder` object it can be handed straight to an adapter; the view type argument is
 * ignored.
 */
package app.giftcards2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageTextBinding
import com.google.android.material.card.MaterialCardView
import app.ui3.CardViewHolder
import utils.ViewUtils

object CardViewHolderFactory : (ViewGroup, Int) -> CardViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): CardViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still used for layout params.
        val view = LayoutInflater.from(parent.context).inflate(2131558670, parent, false)
        // missingId is advanced before each lookup, so when a check fails it holds the id that was
        // just looked up and the exception names that view.
        var missingId = 2131362064
        val image = ViewUtils.findChildViewById(2131362064, view) as ImageView?
        if (image != null) {
            missingId = 2131362068
            val firstText = ViewUtils.findChildViewById(2131362068, view) as AppCompatTextView?
            if (firstText != null) {
                missingId = 2131362074
                // This card view and the three views after it are only required to exist; none of
                // them is passed to the binding.
                if ((ViewUtils.findChildViewById(2131362074, view) as MaterialCardView?) != null) {
                    missingId = 2131362400
                    val secondText = ViewUtils.findChildViewById(2131362400, view) as AppCompatTextView?
                    if (secondText != null) {
                        missingId = 2131362401
                        val thirdText = ViewUtils.findChildViewById(2131362401, view) as AppCompatTextView?
                        if (thirdText != null) {
                            missingId = 2131362543
                            if ((ViewUtils.findChildViewById(2131362543, view) as MaterialCardView?) != null) {
                                missingId = 2131363428
                                if ((ViewUtils.findChildViewById(2131363428, view) as AppCompatTextView?) != null) {
                                    missingId = 2131363429
                                    if ((ViewUtils.findChildViewById(2131363429, view) as AppCompatTextView?) != null) {
                                        // The cast assumes the layout's root is a
                                        // ConstraintLayout; any other root throws
                                        // ClassCastException here.
                                        val root = view as ConstraintLayout
                                        val itemBinding = ImageTextBinding(root, image, firstText, secondText, thirdText)
                                        return CardViewHolder(itemBinding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}

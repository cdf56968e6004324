/*
 * Builds a RecyclerView CardViewHolder for an experience card by inflating a layout into a parent
 * ViewGroup and binding six views into an ExperienceBinding. The constructor is private, so only
 * the two companion instances, INFLATER and ITEM_ACTION, exist, and the type fixed at construction
 * decides what invoke does. INFLATER expects its first argument to be the parent ViewGroup and
 * ignores the second, while ITEM_ACTION ignores both and returns Unit.
 */
package app.education

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.card.MaterialCardView

import app.binding.ExperienceBinding
import app.ui3.CardViewHolder

import utils.ViewUtils

class CardHolderFactory private constructor(private val type: Int) :
    (Any?, Any?) -> Any {

    override fun invoke(
        first: Any?,
        second: Any?
    ): Any {
        when (type) {
            INFLATER_TYPE -> {
                val parent = first as ViewGroup
                // Inflated with attachToRoot false, so the RecyclerView adds the row to the parent
                // later and this call does not.
                val view = LayoutInflater.from(parent.context).inflate(2131558507, parent, false)

                // Binds the card row, reporting the first child view that is missing
                var id = 2131362234
                // Each step sets id before its lookup, so when a view is missing, id still names
                // that view for the exception below. The lookups are nested, so the first missing
                // view ends the chain.
                if (ViewUtils.findChildViewById(id, view) as MaterialCardView? != null) {
                    id = 2131362235
                    val firstTextView = ViewUtils.findChildViewById(id, view) as AppCompatTextView?
                    if (firstTextView != null) {
                        id = 2131362292
                        val iconView = ViewUtils.findChildViewById(id, view) as ImageView?
                        if (iconView != null) {
                            // The inflated root itself becomes the binding's root; a root that is
                            // not a ConstraintLayout throws ClassCastException.
                            val root = view as ConstraintLayout
                            id = 2131363340
                            val secondTextView = ViewUtils.findChildViewById(id, view) as AppCompatTextView?
                            if (secondTextView != null) {
                                id = 2131363463
                                val thirdTextView = ViewUtils.findChildViewById(id, view) as AppCompatTextView?
                                if (thirdTextView != null) {
                                    id = 2131363508
                                    val fourthTextView = ViewUtils.findChildViewById(id, view) as AppCompatTextView?
                                    if (fourthTextView != null) {
                                        val binding = ExperienceBinding(
                                            root,
                                            firstTextView,
                                            iconView,
                                            secondTextView,
                                            thirdTextView,
                                            fourthTextView
                                        )
                                        return CardViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the failing
                // id into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }

            else -> return Unit
        }
    }

    companion object {

        private const val INFLATER_TYPE = 0

        val INFLATER =
            CardHolderFactory(
                0
            )
        /**
         * Type 1 matches no branch in invoke, so this instance returns Unit whatever it is passed.
         */
        val ITEM_ACTION =
            CardHolderFactory(
                1
            )
    }
}

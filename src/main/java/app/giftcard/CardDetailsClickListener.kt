/*
 * Handles clicks on the card details screen, with the type chosen at construction picking the
 * action: 0 toggles the description section, 1 toggles the instructions section, and any other
 * value goes back. A toggle reads the body text's current visibility, flips it between VISIBLE and
 * GONE, and swaps the header's end drawable to match. The open or closed state is kept only in the
 * views themselves.
 */
package app.giftcard

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import io.jalroren.ui.profile.gift_cards.my_card_details.MyCardDetailsActivity

/**
 * Each clickable element needs its own instance, with the matching type.
 */
class CardDetailsClickListener(val activity: MyCardDetailsActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        var activity = this.activity
        when (type) {
            // GONE takes the hidden text out of the layout, so the sections below it move up. Both
            // sections use the same pair of drawables: the first while collapsed, the second while
            // expanded.
            0 -> {
                // Shows or hides the description and swaps the header's arrow
                if ((activity.binding!!.descriptionText as AppCompatTextView).visibility == View.VISIBLE) {
                    (activity.binding!!.descriptionText as AppCompatTextView).visibility = View.GONE
                    (activity.binding!!.descriptionHeader as AppCompatTextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        androidx.core.content.ContextCompat.getDrawable(activity, 2131231076),
                        null
                    )
                } else {
                    (activity.binding!!.descriptionText as AppCompatTextView).visibility = View.VISIBLE
                    (activity.binding!!.descriptionHeader as AppCompatTextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        androidx.core.content.ContextCompat.getDrawable(activity, 2131231080),
                        null
                    )
                }
            }
            1 -> {
                // Shows or hides the instructions and swaps the header's arrow
                if ((activity.binding!!.instructionsText as AppCompatTextView).visibility == View.VISIBLE) {
                    (activity.binding!!.instructionsText as AppCompatTextView).visibility = View.GONE
                    (activity.binding!!.instructionsHeader as AppCompatTextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        androidx.core.content.ContextCompat.getDrawable(activity, 2131231076),
                        null
                    )
                } else {
                    (activity.binding!!.instructionsText as AppCompatTextView).visibility = View.VISIBLE
                    (activity.binding!!.instructionsHeader as AppCompatTextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        androidx.core.content.ContextCompat.getDrawable(activity, 2131231080),
                        null
                    )
                }
            }
            else -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back behavior.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}

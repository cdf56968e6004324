/*
 * Handles a click by showing one of three dialog fragments as a child of the owning fragment, with
 * the same Bundle as their arguments.
 */
package app.actions

import android.os.Bundle
import android.view.View
import app.reject.RejectTaskFragment
import app.multitask.ChooseMultiTaskDaysFragment
import app.tasks2.AcceptTaskFragment

/**
 * A case of 0 picks the reject dialog, and any other value picks the accept path.
 */
class ActionClickListener(val bundle: Bundle, val fragment: ActionButtonsFragment, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (case) {
            0 -> {
                // Both listeners share this bundle, so the key stays set for later clicks on
                // either button.
                bundle.putString("RejectType", "REJECT")
                RejectTaskFragment().also {
                    it.arguments = bundle
                }.let { it.show(fragment.childFragmentManager, it.tag) }
            }
            else -> {
                // A count above 1, such as 2, shows the day chooser. A missing key reads as 0 and,
                // like 1, shows the accept dialog.
                if (bundle.getInt("NO_OF_CHILD", 0) > 1) {
                    ChooseMultiTaskDaysFragment().also {
                        it.arguments = bundle
                    }.let { it.show(fragment.childFragmentManager, it.tag) }
                } else {
                    AcceptTaskFragment().also {
                        it.arguments = bundle
                    }.let { it.show(fragment.childFragmentManager, it.tag) }
                }
            }
        }

    }


}

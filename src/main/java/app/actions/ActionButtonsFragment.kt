/*
 * Inflates a layout, checks that three child views exist, and keeps them in a holder whose two
 * buttons get click listeners. onCreateView fills binding, onViewCreated reads it with !!, and
 * onDestroyView clears it, so listeners can only be attached between the first two calls.
 */
package app.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import app.core.TaggedHolder as ActionButtonsBinding
import app.ui3.JobListFragment as BaseDialogFragment
import utils.ViewUtils

class ActionButtonsFragment : BaseDialogFragment() {
    var binding: ActionButtonsBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558534, container, false)
        // Id of the view checked last, reported if it is missing
        var id = 2131361823
        // Each lookup runs only after the one before it succeeds. On any failure, id still holds
        // the id just tried, so the exception names that view.
        val button = ViewUtils.findChildViewById(2131361823, view) as AppCompatButton?
        if (button != null) {
            id = 2131363103
            val button1 = ViewUtils.findChildViewById(2131363103, view) as AppCompatButton?
            if (button1 != null) {
                id = 2131363246
                if (ViewUtils.findChildViewById(2131363246, view) != null) {
                    // The root is cast straight to LinearLayout. The third view is only checked
                    // for presence and is not kept.
                    val layout = view as LinearLayout
                    binding = ActionButtonsBinding(layout, button, button1, 0)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the holder does not outlive the views it wraps.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            it.getInt("TASK_ID")
            binding!!.apply {
                (other as AppCompatButton).setOnClickListener(ActionClickListener(it, this@ActionButtonsFragment, 0))
                (extra as AppCompatButton).setOnClickListener(ActionClickListener(it, this@ActionButtonsFragment, 1))
            }
        }
    }
}

/*
 * Shows a rejected-task view. onCreateView inflates the layout and builds the binding, setupViews
 * attaches a click listener through that binding, and onDestroyView drops it.
 * rejectedTaskPresenter must be assigned before getPresenter runs, or the lateinit access throws.
 */
package app.rejectedtask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.componentfragment.TaskClickListener
import app.jobs.JobDetailsBinder
import app.tasks.actions.RejectedTaskBinding

class RejectedTaskFragment : BaseMvpFragment<RejectedTaskFragment, JobDetailsBinder>() {
    lateinit var rejectedTaskPresenter: JobDetailsBinder
    var binding: RejectedTaskBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewInflate = inflater.inflate(2131558541, container, false)
        // i holds the ID of the first required view found missing, which is named in the exception
        // below.
        var i = 2131362642
        val textView = ViewBindings.findChildViewById<TextView>(viewInflate, 2131362642)
        if (textView != null) {
            // This second view is only checked for presence; the binding does not keep it.
            if (ViewBindings.findChildViewById<View>(viewInflate, 2131363246) != null) {
                // The cast requires the layout's root to be a LinearLayout.
                val linearLayout = viewInflate as LinearLayout
                this.binding = RejectedTaskBinding(linearLayout, textView)
                return linearLayout
            }
            i = 2131363246
        }
        val resourceName = viewInflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view be released; setupViews must only run while a view
        // exists.
        this.binding = null
    }

    override fun getPresenter(): JobDetailsBinder {
        return rejectedTaskPresenter
    }

    override fun setupViews() {
        this.binding!!.textView.setOnClickListener(TaskClickListener(this, 9))
    }
}

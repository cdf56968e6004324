/*
 * Hosts a job category filter list by inflating a layout, checking that five required child views
 * exist and wrapping the found ones in a TaskListBinding. Once the view exists, the fragment
 * registers itself as the presenter's view and hands its arguments to the presenter's onCreate,
 * which drives the later filling of the list. The binding exists only between onCreateView and
 * onDestroyView, so other code reaches it through the nullable field.
 */
package app.jobfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TaskListBinding
import app.login.ScreenPresenter as JobCategoryFilterPresenter
import utils.ViewUtils

class JobCategoryFilterFragment : BaseFragment() {

    lateinit var jobCategoryFilterPresenter: JobCategoryFilterPresenter
    var binding: TaskListBinding? = null
    override fun getTheme(): Int {
        return 2132082972
    }

    var resultCallback: ((Any?) -> Any?)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558556, container, false)
        // Holds the id of the view being looked up, for the error message below
        var id = 2131361953
        // Each lookup is nested inside the previous one, and id is updated before every lookup, so
        // the first missing view is the one the exception below names by its resource name.
        if ((ViewUtils.findChildViewById(2131361953, view) as AppCompatImageView?) != null) {
            id = 2131363046
            val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar?
            if (progressBar != null) {
                id = 2131363145
                val recyclerView = ViewUtils.findChildViewById(2131363145, view) as RecyclerView?
                if (recyclerView != null) {
                    id = 2131363178
                    val button = ViewUtils.findChildViewById(2131363178, view) as AppCompatButton?
                    if (button != null) {
                        id = 2131363463
                        if ((ViewUtils.findChildViewById(2131363463, view) as AppCompatTextView?) != null) {
                            val root = view as ConstraintLayout
                            binding = TaskListBinding(root, progressBar, recyclerView, button, 1)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is set before onCreate because presenter callbacks read presenter.view to reach
        // this fragment.
        jobCategoryFilterPresenter.view = this
        jobCategoryFilterPresenter.onCreate(arguments)
    }
}

/*
 * Builds the task details screen as a set of child fragment slots and lets its presenter fill
 * them. onCreateView inflates the layout, looks up eight views by ID and wraps them in an
 * AcceptTaskBinding, which the other methods read through binding!!; onDestroyView clears it, so
 * those methods only work between these two callbacks. The ratings slot is filled from setupViews.
 * The presenter fills the description, info, instructions, supervisor, workplace and bottom slots
 * through replaceChildFragment and showBottomFragment, and reports load failures through
 * showError.
 */
package app.taskdetails2

import io.jalroren.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import bindings.AcceptTaskBinding
import app.employee.review.RatingFragment
import app.ui3.JobListFragment as BaseDialogFragment
import app.ui3.BaseActivity.Companion.addFragment
import io.jalroren.ui.task_details.TaskDetailsActivity
import javax.inject.Inject

class TaskDetailsFragment : MvpFragment<TaskDetailsFragment, TaskDetailsPresenter>() {

    /**
     * Injected rather than constructed; getPresenter hands this instance to the MVP base, so it
     * has to be set before that call or the lateinit access throws.
     */
    @Inject
    lateinit var taskDetailsPresenter: TaskDetailsPresenter
    /**
     * Non-null only from a successful onCreateView until onDestroyView; view access below goes
     * through binding!! and throws if it runs outside that window.
     */
    var binding: AcceptTaskBinding? = null

    override fun getPresenter(): TaskDetailsPresenter = taskDetailsPresenter

    override fun setupViews() = showRatingsFragment()
    /**
     * Loads a RatingFragment into the ratings slot with the rating type argument set to 0; needs
     * the binding to exist.
     */
    fun showRatingsFragment() {
        val bundle = Bundle().apply {
            putInt("RatingFragmentTypesKey", 0)
        }
        val ratingFragment = RatingFragment()
        replaceChildFragment(
            ratingFragment,
            binding!!.ratingsFragment,
            bundle
        )
    }

    /**
     * Places the fragment the presenter chose in the bottom container; the bundle is passed
     * through unchanged and may be null.
     */
    fun showBottomFragment(
        bundle: Bundle?,
        fragment: BaseDialogFragment
    ) {
        replaceChildFragment(
            fragment,
            binding!!.bottomFragmentContainer,
            bundle
        )
    }

    /**
     * Shows a dialog titled with the localized error string, with the given message as its body.
     */
    fun showError(error: String) {
        showErrorDialog(
            resources.getString(R.string.error),
            error
        )
    }

    /**
     * All child fragments go through here, so every slot is managed by childFragmentManager and
     * keyed by its container's view ID; the cast throws ClassCastException under any other host
     * activity, before anything is added.
     */
    fun replaceChildFragment(
        fragment: BaseDialogFragment,
        container: View,
        bundle: Bundle?
    ) {
        // Only valid while hosted by TaskDetailsActivity
        requireActivity() as TaskDetailsActivity
        addFragment(
            childFragmentManager,
            fragment,
            container.id,
            false,
            bundle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.task_details_activity, container, false)
        // id always holds the resource ID of the view being looked up, so when a lookup fails it
        // names the missing view; for example, if ratings_fragment is absent, id is
        // R.id.ratings_fragment when the chain exits, and the exception message carries that
        // resource's full name.
        var id = R.id.bottom_fragment_container
        val bottomFragmentContainer = view.findViewById(id) as FragmentContainerView?
        if (bottomFragmentContainer != null) {
            id = R.id.loading_progress_bar
            val loadingProgressBar = view.findViewById(id) as ProgressBar?
            if (loadingProgressBar != null) {
                id = R.id.ratings_fragment
                val ratings = view.findViewById(id) as FragmentContainerView?
                if (ratings != null) {
                    id = R.id.supervisor_fragment
                    val supervisor = view.findViewById(id) as FragmentContainerView?
                    if (supervisor != null) {
                        id = R.id.task_details_description_fragment
                        val description = view.findViewById(id) as FragmentContainerView?
                        if (description != null) {
                            id = R.id.task_details_info_fragment
                            val info = view.findViewById(id) as FragmentContainerView?
                            if (info != null) {
                                id = R.id.task_details_instructions_fragment
                                val instructions = view.findViewById(id) as FragmentContainerView?
                                if (instructions != null) {
                                    id = R.id.task_details_workplace_fragment
                                    val workplace = view.findViewById(id) as FragmentContainerView?
                                    if (workplace != null) {
                                        // The binding is built only after all eight views are
                                        // found, and the root is cast to ConstraintLayout, so the
                                        // layout's root must be one.
                                        binding = AcceptTaskBinding(
                                            view as ConstraintLayout,
                                            bottomFragmentContainer,
                                            loadingProgressBar,
                                            ratings,
                                            supervisor,
                                            description,
                                            info,
                                            instructions,
                                            workplace
                                        )
                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding along with the view so the destroyed hierarchy is not held; binding!!
        // calls throw from here until the next onCreateView.
        binding = null
    }

}

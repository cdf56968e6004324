/*
 * Shows the preferred jobs passed in the fragment arguments as a horizontal row, or a no-jobs text
 * when there are none, along with an optional edit control. onCreateView binds the three required
 * views into binding. onViewCreated, which runs after it, reads the arguments, fills
 * selectedJobIds, and builds and attaches a type 0 FavoriteJobsAdapter.
 */
package app.listeners.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.ViewUtils
import app.tasks.actions.FragmentPreferredJobsBinding
import app.listeners.ClickListenerDispatcher
import app.ui3.JobListFragment as BaseDialogFragment
import io.jalroren.base.model.profile.FavoriteJobView

/**
 * Shows the list of preferred jobs passed in the arguments.
 */
class PreferredJobsFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView; the !! uses in onViewCreated rely on that method having run first.
     */
    var binding: FragmentPreferredJobsBinding? = null

    /**
     * Holds the numeric ids of the listed jobs; items with a null id are skipped and duplicate ids
     * are kept.
     */
    val selectedJobIds = arrayListOf<Int>()
    /**
     * Not assigned when the arguments are absent or the list is empty, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferredJobsAdapter: FavoriteJobsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558566, container, false)
        // Same missingId pattern as the adapter: it holds the id of the lookup in progress, so the
        // exception names whichever of the edit layout, the no-jobs text or the list is absent
        // first.
        var missingId = 2131362297
        val editLayout = ViewUtils.findChildViewById(2131362297, view) as LinearLayout?
        if (editLayout != null) {
            missingId = 2131362881
            val noJobsTextView = ViewUtils.findChildViewById(2131362881, view) as AppCompatTextView?
            if (noJobsTextView != null) {
                missingId = 2131363152
                val rvPreferredJobs = ViewUtils.findChildViewById(2131363152, view) as RecyclerView?
                if (rvPreferredJobs != null) {
                    val root = view as ConstraintLayout
                    binding = FragmentPreferredJobsBinding(root, editLayout, noJobsTextView, rvPreferredJobs, 7)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments at all, only the no-jobs text is made visible, and nothing else is
        // touched.
        arguments?.let {
            val preferredJobsList = it.getParcelableArrayList<FavoriteJobView>("PreferredJobsListKey")

                // The check is true only for a list that exists and is empty. A missing key gives
                // null and falls to the else branch, which shows an empty list because submitting
                // null to the differ leaves it with zero items.
                if (preferredJobsList?.isEmpty() == true) {
                    ViewUtils.setVisible(binding!!.noJobsTextView as AppCompatTextView, true)
                    ViewUtils.setVisible(binding!!.rvPreferredJobs as RecyclerView, false)
                } else {
                    preferredJobsList?.let { list ->
                        for (item in list) {
                            // Example: items with ids 12, null and 7 add 12 and 7 to
                            // selectedJobIds.
                            item.id?.let { jobId ->
                                selectedJobIds.add(jobId.toInt())
                            }
                        }
                    }

                    ViewUtils.setVisible(binding!!.rvPreferredJobs as RecyclerView, true)
                    ViewUtils.setVisible(binding!!.noJobsTextView as AppCompatTextView, false)


                    // Type 0 makes the adapter hold FavoriteJobView items in a differ, which
                    // matches the cast on the next line.
                    preferredJobsAdapter = FavoriteJobsAdapter(0)
                    (preferredJobsAdapter.items as AsyncListDiffer<FavoriteJobView>).submitList(preferredJobsList, null)

                    binding!!.let { bindings ->
                        val rvPreferredJobs = bindings.rvPreferredJobs as RecyclerView
                        rvPreferredJobs.adapter = preferredJobsAdapter


                        // Horizontal orientation, so the jobs scroll sideways.
                        rvPreferredJobs.layoutManager = LinearLayoutManager(
                            activity,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    }
                    }

                // ShowEdit defaults to true when absent, and its value sets the edit layout's
                // visibility on both the empty and the non-empty path.
                val showEdit = it.getBoolean("ShowEdit", true)
                ViewUtils.setVisible(binding!!.editLayout as LinearLayout, showEdit)
                // The click listener is attached only when the edit layout is shown.
                if (showEdit) {
                    (binding!!.editLayout as LinearLayout).setOnClickListener(
                        ClickListenerDispatcher(
                            this,
                            10
                        )
                    )
                }
            }?: run {
            ViewUtils.setVisible(binding!!.noJobsTextView as AppCompatTextView, true)
        }

    }

}

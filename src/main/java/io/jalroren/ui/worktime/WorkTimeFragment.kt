/*
 * Fragment that inflates the work-time layout and binds its child views by hand into a
 * WorkTimeBinding. onCreateView looks up each required view in a fixed order and returns the root
 * only when all of them are found. Otherwise it throws, naming the first id that came back null.
 * The presenter is injected and handed to the base class through createPresenter, and setupViews
 * does nothing.
 */
package io.jalroren.ui.worktime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.worktime.ui.BaseFragment
import app.tasks.actions.WorkTimeBinding
import io.jalroren.R
import javax.inject.Inject
import app.login.ScreenPresenter
import utils.ViewUtils as ViewLookup

class WorkTimeFragment : BaseFragment<WorkTimeFragment,ScreenPresenter>() {
    /**
     * Assigned only once onCreateView has found every required view; before that, reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WorkTimeBinding

    @Inject
    lateinit var workTimePresenter: ScreenPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_work_time, container, false)
        // id of the child view being looked up, reported when it is missing
        var missingId = R.id.friday
        // Each lookup first overwrites missingId, so if the tuesday lookup returns null, the
        // exception names tuesday even though friday to thursday were found. The cast as
        // WorkTimeItem? lets null through but throws ClassCastException for a view of another
        // type, which bypasses the missing-view message.
        val friday = ViewLookup.findChildViewById(R.id.friday, view) as WorkTimeItem?
        if (friday != null) {
            missingId = R.id.ivBack
            val ivBack = ViewLookup.findChildViewById(R.id.ivBack, view) as AppCompatImageView?
            if (ivBack != null) {
                missingId = R.id.monday
                val monday = ViewLookup.findChildViewById(R.id.monday, view) as WorkTimeItem?
                if (monday != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewLookup.findChildViewById(R.id.progressBar, view) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.saturday
                        val saturday = ViewLookup.findChildViewById(R.id.saturday, view) as WorkTimeItem?
                        if (saturday != null) {
                            missingId = R.id.scrollView
                            // The scroll view must be present, but it is not kept in the binding.
                            if (ViewLookup.findChildViewById(R.id.scrollView, view) as ScrollView? != null) {
                                missingId = R.id.sunday
                                val sunday = ViewLookup.findChildViewById(R.id.sunday, view) as WorkTimeItem?
                                if (sunday != null) {
                                    missingId = R.id.thursday
                                    val thursday = ViewLookup.findChildViewById(R.id.thursday, view) as WorkTimeItem?
                                    if (thursday != null) {
                                        missingId = R.id.tuesday
                                        val tuesday = ViewLookup.findChildViewById(R.id.tuesday, view) as WorkTimeItem?
                                        if (tuesday != null) {
                                            missingId = R.id.wednesday
                                            val wednesday = ViewLookup.findChildViewById(R.id.wednesday, view) as WorkTimeItem?
                                            if (wednesday != null) {
                                                missingId = R.id.workTimeTitle
                                                val workTimeTitle = ViewLookup.findChildViewById(R.id.workTimeTitle, view) as AppCompatTextView?
                                                if (workTimeTitle != null) {
                                                    // Holds only when the inflated root is a
                                                    // ConstraintLayout; any other root type throws
                                                    // ClassCastException.
                                                    val root = view as ConstraintLayout
                                                    binding = WorkTimeBinding(root, friday, ivBack, monday,
                                                        progressBar, saturday, sunday, thursday, tuesday, wednesday, workTimeTitle, 5)
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the "package:type/entry" form, e.g. "io.jalroren:id/monday", which
        // is easier to trace than a raw int id.
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only after some lookup returned null, so missingId still holds the id that
        // failed.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
    }

    override fun createPresenter(): ScreenPresenter {
        // Returns the injected field; because it is lateinit, calling this before injection
        // throws.
        return workTimePresenter
    }
}

/*
 * A fragment and its view binding for the lower part of a finished task's details. The fragment
 * inflates fragment_job_details, binds all eight views at once, and keeps the binding only while
 * the view exists; the presenter it creates then fills the views.
 */
package app.jobdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.jobs.JobDetailsBinder
import app.ui3.PresenterFragment
import io.jalroren.R

/**
 * The bottom section of a completed, stopped or absent task: salary, duration and times, the rate
 * button, and the attendance objection status. Its presenter, JobDetailsBinder kind 2, fills it
 * from the arguments.
 */
class JobDetailsFragment : PresenterFragment<JobDetailsFragment, JobDetailsBinder>() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists and
     * callers must check it.
     */
    var binding: FragmentJobDetailsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_job_details, container, false)
        binding = FragmentJobDetailsBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each fragment instance gets its own presenter. The 2 selects this section's behaviour in
     * JobDetailsBinder, while 1 is what HtmlFragment uses.
     */
    override fun createPresenter(): BasePresenter<*> = JobDetailsBinder(2)

    override fun setupViews() {}
}

/** Binding of the layout fragment_job_details. */
class FragmentJobDetailsBinding(
    private val rootView: View,
    @JvmField val completedJobDataLayout: LinearLayout,
    @JvmField val salaryTextView: AppCompatTextView,
    @JvmField val durationTextView: AppCompatTextView,
    @JvmField val jobTimeTextView: AppCompatTextView,
    @JvmField val rateJobButton: AppCompatButton,
    @JvmField val objectionStatusLayout: LinearLayout,
    @JvmField val objectionStatusImageView: AppCompatImageView,
    @JvmField val objectionMessageTextView: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): FragmentJobDetailsBinding {
            // This order is the order of the constructor parameters: views[4] must be the rate
            // button and views[7] the objection message.
            val ids = intArrayOf(
                R.id.completed_job_data_layout, R.id.salary_text_view, R.id.duration_text_view,
                R.id.job_time_text_view, R.id.rate_job_button, R.id.objection_status_layout,
                R.id.objection_status_image_view, R.id.objection_message_text_view
            )
            // Lookups run in order and the first missing id throws, naming its resource, so a
            // binding with a null view is never built.
            val views = ids.map {
                view.findViewById<View>(it)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            return FragmentJobDetailsBinding(
                view, views[0] as LinearLayout, views[1] as AppCompatTextView, views[2] as AppCompatTextView,
                views[3] as AppCompatTextView, views[4] as AppCompatButton, views[5] as LinearLayout,
                views[6] as AppCompatImageView, views[7] as AppCompatTextView
            )
        }
    }
}

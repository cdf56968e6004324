/*
 * Shows a task's start and end times, worked duration and total cost in a scrolling layout, and
 * acts as the JobDetailsView for a ScreenPresenter. onCreateView inflates the layout, checks that
 * every required child view exists and wraps some of them in a ChooseMultiTaskBinding.
 * showTaskDetails and setupViews then write into that binding through `!!`, so they rely on
 * onCreateView having run first. Presenter errors appear as a dialog with a localized title, and
 * button clicks go to a ClickListenerDispatcher instead of being handled here.
 */
package app.tasks2

import app.base.BasePresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.errors.DateFormatter
import multitask.ChooseMultiTaskBinding
import app.listeners.ClickListenerDispatcher
import app.login.ScreenPresenter
import utils.ViewUtils.findChildViewById
import app.utils.orZero
import app.jobdetails.JobDetailsView
import io.jalroren.R
import io.jalroren.base.model.tasks.TaskDetailsView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class JobDetailsFragment : BaseMvpFragment<JobDetailsView, ScreenPresenter>(), JobDetailsView {

    /**
     * Holds the views found in onCreateView, and stays null until that succeeds.
     */
    var binding: ChooseMultiTaskBinding? = null

    /**
     * Returned by createPresenter, so it has to be assigned before that call or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var findJobPresenter: ScreenPresenter

    override fun showLoading(isLoading: Boolean) {
    }

    override fun showError(error: String) {
        showErrorDialog(resources.getString(R.string.error), error)
    }

    /**
     * The assigned employee's actual start wins over the scheduled start. When both are null, or
     * the end is null, the matching text view keeps whatever it showed before.
     */
    override fun showTaskDetails(view: TaskDetailsView) {
        val assignedEmployeeView = view.assignedEmployeeView
        var time = assignedEmployeeView?.startedDatetime
        if (time == null)
            time = view.startDatetime
        if (time != null)
            (binding!!.startTimeText as AppCompatTextView).text = DateFormatter.formatTime(requireActivity(), time, "hh:mm a")
        time = view.endDatetime
        if (time != null)
            (binding!!.endTimeText as AppCompatTextView).text = DateFormatter.formatTime(requireActivity(), time, "hh:mm a")
        // A null duration counts as zero and shows 00:00. Hours are not wrapped, so 135 minutes
        // shows 02:15 and 1500 minutes shows 25:00.
        val totalTimeInMinutes = orZero(view.actualDurationInMinutes)
        val hour = totalTimeInMinutes / 60
        val minute = totalTimeInMinutes % 60
        (binding!!.durationText as AppCompatTextView).text = String.format(Locale.US, "%02d:%02d", hour, minute)
        // US symbols keep the decimal separator a dot whatever the device locale. The pattern
        // drops trailing zeros and keeps at most two decimals, so 12.0 shows 12 and 3.456 shows
        // 3.46.
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("##.##", decimalFormatSymbols)
        (binding!!.costText as AppCompatTextView).text = decimalFormat.format(view.actualTotalCost)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val findViewById = inflater.inflate(R.layout.layout_task_job_details, container, false)
        // Each child is looked up by ID and cast to its expected widget type. All twelve must
        // exist, even though only five of them are handed to the binding.
        val btnFindJobs = findChildViewById(R.id.btn_find_jobs, findViewById) as AppCompatButton?
        val tvAmPm = findChildViewById(R.id.tv_am_pm, findViewById) as AppCompatTextView?
        val tvClockIn = findChildViewById(R.id.tv_clock_in, findViewById) as AppCompatTextView?
        val tvFeedbackChecklist = findChildViewById(R.id.tv_feedback_checklist, findViewById) as AppCompatTextView?
        val ivJobImage = findChildViewById(R.id.iv_job_image, findViewById) as AppCompatImageView?
        val tvPrice = findChildViewById(R.id.tv_price, findViewById) as AppCompatTextView?
        val tvLeftSubLabel = findChildViewById(R.id.tv_left_sub_label, findViewById) as AppCompatTextView?
        val tvRightSubLabel = findChildViewById(R.id.tv_right_sub_label, findViewById) as AppCompatTextView?
        val tvTotalLbl = findChildViewById(R.id.tv_total_lbl, findViewById) as AppCompatTextView?
        val llContainer = findChildViewById(R.id.ll_container, findViewById) as ConstraintLayout?
        val tvClockOut = findChildViewById(R.id.tv_clock_out, findViewById) as AppCompatTextView?
        val tvClockOutLbl = findChildViewById(R.id.tv_clock_out_lbl, findViewById) as AppCompatTextView?
        if (btnFindJobs != null && tvAmPm != null && tvClockIn != null && tvFeedbackChecklist != null && ivJobImage != null && tvPrice != null && tvLeftSubLabel != null && tvRightSubLabel != null && tvTotalLbl != null && llContainer != null && tvClockOut != null && tvClockOutLbl != null) {
            // The cast assumes the layout's root element is a ScrollView; any other root throws
            // ClassCastException here.
            binding = ChooseMultiTaskBinding(findViewById as ScrollView, btnFindJobs, tvClockIn, tvPrice, tvRightSubLabel, tvClockOutLbl, 7)
            return findViewById
        }
        // The first view of the layout that could not be found
        val missingId = when {
            // Conditions follow the lookup order. Reaching else means every other view was found,
            // which leaves tv_clock_out_lbl.
            btnFindJobs == null -> R.id.btn_find_jobs
            tvAmPm == null -> R.id.tv_am_pm
            tvClockIn == null -> R.id.tv_clock_in
            tvFeedbackChecklist == null -> R.id.tv_feedback_checklist
            ivJobImage == null -> R.id.iv_job_image
            tvPrice == null -> R.id.tv_price
            tvLeftSubLabel == null -> R.id.tv_left_sub_label
            tvRightSubLabel == null -> R.id.tv_right_sub_label
            tvTotalLbl == null -> R.id.tv_total_lbl
            llContainer == null -> R.id.ll_container
            tvClockOut == null -> R.id.tv_clock_out
            else -> R.id.tv_clock_out_lbl
        }
        // The resource name makes the message point at the exact layout ID rather than a bare
        // number.
        throw NullPointerException("Missing required view with ID: " + findViewById.resources.getResourceName(missingId))
    }

    /**
     * Only the action button gets a listener; the dispatcher receives this fragment and the code
     * 19.
     */
    override fun setupViews() {
        (binding!!.actionButton as AppCompatButton).setOnClickListener(ClickListenerDispatcher(this, 19))
    }

    override fun createPresenter(): BasePresenter<*> {
        return findJobPresenter
    }
}

/*
 * Shows the task details screen. onCreateView inflates the layout, checks each required child view
 * in turn and wraps the found views in binding, which the presenter and TaskCountdownTimer write
 * into. currentTaskPresenter must be assigned from outside before createPresenter is called, since
 * that method only hands it back. On destroy, the binding is dropped and the presenter's timer is
 * cancelled.
 */
package app.taskdetails

import app.base.BasePresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.attendance.AttendanceRepository
import utils.ViewUtils
import io.jalroren.R

class TaskDetailsFragment : BaseFragment<TaskDetailsFragment, TaskDetailsPresenter>() {
    /**
     * Presenter of this View
     */
    lateinit var currentTaskPresenter: TaskDetailsPresenter
    /**
     * Non-null only between a successful onCreateView and onDestroy; callers dereference it with
     * !!, so any use outside that window throws.
     */
    var binding: AttendanceRepository? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_task_details, container, false)
        // i always holds the id being looked up, so the exception below can name the first view
        // that was not found.
        var i = R.id.moreButton
        val moreButton = ViewUtils.findChildViewById(i, rootView) as AppCompatImageButton?
        if (moreButton != null) {
            i = R.id.countdownText
            val countdownText = ViewUtils.findChildViewById(i, rootView) as AppCompatTextView?
            if (countdownText != null) {
                i = R.id.mainDetails
                // mainDetails and mapLayout only have to exist; they are not kept in the binding.
                if (ViewUtils.findChildViewById(i, rootView) != null) {
                    i = R.id.mapLayout
                    if (ViewUtils.findChildViewById(i, rootView) as LinearLayout? != null) {
                        i = R.id.startDateText
                        val startDateText = ViewUtils.findChildViewById(i, rootView) as AppCompatTextView?
                        if (startDateText != null) {
                            i = R.id.progressBar
                            val progressBar = ViewUtils.findChildViewById(i, rootView) as ProgressBar?
                            if (progressBar != null) {
                                // The root must be a ConstraintLayout, or this cast throws.
                                val layout = rootView as ConstraintLayout
                                binding = AttendanceRepository(
                                    layout,
                                    moreButton,
                                    countdownText,
                                    startDateText,
                                    progressBar,
                                    6
                                )
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without countdownText reaches here with i set to
        // R.id.countdownText, and the message ends with that id's resource name.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(i)
            )
        )
    }

    override fun setupViews() {}

    /**
     * Implementation for creating a presenter of this view.
     *
     * @return [currentTaskPresenter].
     */
    override fun createPresenter(): BasePresenter<*> =
        currentTaskPresenter


    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // The timer is null when the presenter lacked start and end dates; cancelling keeps later
        // ticks and onFinish from reaching binding!! now that it is null.
        val countDownTimer = currentTaskPresenter.countDownTimer
        countDownTimer?.cancel()
    }
}

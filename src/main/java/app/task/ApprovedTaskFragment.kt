/*
 * Shows an approved task's remaining time as days, hours and minutes. onCreateView inflates the
 * layout and checks each required child view in a fixed order. It then builds the binding from the
 * root and four text views, and the presenter's timer writes the countdown through that binding.
 * setupViews relies on the binding, so it needs onCreateView to have run first. onDestroy cancels
 * the timer the presenter holds.
 */
package app.task

import app.base.BasePresenter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.attendance.AttendanceRepository
import app.componentfragment.TaskClickListener
import utils.ViewUtils

class ApprovedTaskFragment :
    JobListFragment<ApprovedTaskFragment, ApprovedTaskPresenter>() {
    /**
     * This must be assigned before createPresenter runs, because createPresenter returns it
     * directly and reading an unassigned lateinit throws.
     */
    lateinit var approvedTaskPresenter: ApprovedTaskPresenter
    /**
     * This is set only when onCreateView finds every required view. setupViews and the timer's
     * onTick dereference it with !!, so they throw while it is null.
     */
    var binding: AttendanceRepository? = null
    /**
     * ApprovedTaskTimer casts this to TaskDetailsPresenter to reach the screen that shows the next
     * bottom fragment.
     */
    var listener: TaskDetailsContract? = null

    override fun createPresenter(): BasePresenter<*> {
        return approvedTaskPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558538, container, false)
        // Id of the view that is checked next; reported if it is missing.
        var missingId = 2131361949
        val actionText = ViewUtils.findChildViewById(2131361949, view) as AppCompatTextView?
        if (actionText != null) {
            // Views that are only checked for presence, and not kept, are still required. The
            // chain stops at the first one that is absent.
            missingId = 2131362225
            if ((ViewUtils.findChildViewById(2131362225, view) as LinearLayout?) != null) {
                missingId = 2131362227
                val daysText = ViewUtils.findChildViewById(2131362227, view) as AppCompatTextView?
                if (daysText != null) {
                    missingId = 2131362523
                    if ((ViewUtils.findChildViewById(2131362523, view) as LinearLayout?) != null) {
                        missingId = 2131362525
                        val hoursText = ViewUtils.findChildViewById(2131362525, view) as AppCompatTextView?
                        if (hoursText != null) {
                            missingId = 2131362632
                            if ((ViewUtils.findChildViewById(2131362632, view) as AppCompatTextView?) != null) {
                                missingId = 2131362787
                                if ((ViewUtils.findChildViewById(2131362787, view) as LinearLayout?) != null) {
                                    missingId = 2131362789
                                    val minutesText = ViewUtils.findChildViewById(2131362789, view) as AppCompatTextView?
                                    if (minutesText != null) {
                                        missingId = 2131363246
                                        if (ViewUtils.findChildViewById(2131363246, view) != null) {
                                            // The root is cast to ConstraintLayout only after
                                            // every child has been found. The binding keeps the
                                            // root together with the action, days, hours and
                                            // minutes text views.
                                            val layout = view as ConstraintLayout
                                            binding = AttendanceRepository(layout, actionText, daysText, hoursText, minutesText, 5)
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached when any lookup returned null. missingId then holds that view's
        // id, which is turned into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Cancelling here keeps the countdown from ticking after the fragment is gone. The ?. covers a
     * timer that was never created, as when onCreate got no Bundle.
     */
    override fun onDestroy() {
        super.onDestroy()
        (approvedTaskPresenter.timerOrSelectedDates as CountDownTimer?)?.cancel()
    }

    /**
     * This needs the binding from onCreateView, otherwise the !! throws. Only the action text gets
     * a click listener.
     */
    override fun setupViews() {
        (binding!!.actionText as AppCompatTextView).setOnClickListener(TaskClickListener(this, 7))
    }
}

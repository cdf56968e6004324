/*
 * Counts down to a task's start time in one-minute ticks, writing the remaining days, hours and
 * minutes into the presenter's ApprovedTaskFragment binding. When a tick finds the current time
 * past finishDate, or when the countdown ends, it asks the TaskDetailsFragment behind the
 * fragment's listener to show LocationCheckFragment with the presenter's arguments. On the tick
 * path it also cancels the timer stored in the presenter.
 */
package app.task

import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import java.util.Date
import app.task.start.LocationCheckFragment
import app.taskdetails2.TaskDetailsFragment
import app.taskdetails2.TaskDetailsPresenter

class ApprovedTaskTimer(
    val presenter: ApprovedTaskPresenter,
    val finishDate: Date,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 60000) {
    override fun onTick(leftTimeInMilliseconds: Long) {
        val seconds = leftTimeInMilliseconds / 1000
        // Minutes are rounded up so the last partial minute is still shown.
        val minute = (seconds + 60) / 60
        // For example, with 90,061,000 ms left: 90,061 s gives minute 1502, hour 25 and day 1,
        // which are shown as 1, 1 and 2.
        val hour = minute / 60
        val day = hour / 24
        (presenter.view as ApprovedTaskFragment?)?.apply {
            (binding!!.daysText as AppCompatTextView).text = "$day"
            (binding!!.hoursText as AppCompatTextView).text = "${hour % 24}"
            (binding!!.minutesText as AppCompatTextView).text = "${minute % 60}"
        }
        val curDate = Date()
        // This is checked only on ticks, so the switch can come up to one interval after
        // finishDate.
        if (curDate.after(finishDate)) {
            (presenter.view as ApprovedTaskFragment?)?.let {
                val data = presenter.getData()
                ((it.listener as TaskDetailsPresenter?)?.view as TaskDetailsFragment?)
                    ?.showBottomFragment(data, LocationCheckFragment())
            }
            (presenter.timerOrSelectedDates as CountDownTimer).cancel()
        }
    }

    override fun onFinish() {
        (presenter.view as ApprovedTaskFragment?)?.let {
            val data = presenter.getData()
            ((it.listener as TaskDetailsPresenter?)?.view as TaskDetailsFragment?)
                ?.showBottomFragment(data, LocationCheckFragment())
        }
    }

}

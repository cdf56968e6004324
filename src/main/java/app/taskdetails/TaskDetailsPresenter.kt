/*
 * Sets up the task details screen from the launch arguments. It parses the start, real start and
 * end times. When start and end are both present, it fills the start date, prepares the progress
 * bar and more button, and starts a TaskCountdownTimer for the time left. It then asks the
 * activity to start location tracking unless the tracking service already runs. countDownTimer and
 * progress live here because the fragment cancels the timer on destroy and the timer adds progress
 * on each tick.
 */
package app.taskdetails

import app.base.BasePresenter
import android.os.Bundle
import android.os.CountDownTimer
import app.errors.DateFormatter
import app.login.DispatchClickListener
import utils.ViewUtils
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.jalroren.ui.task_details.task_authentication.tracklocation.TrackingService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TaskDetailsPresenter(type: Int) : BasePresenter<Any>(type) {
    var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds elapsed between the task start and onCreate.
     */
    var progress = 0
    override fun onCreate(arguments: Bundle?) {
        if (arguments != null) {
            val startDateTime = arguments.getString("StartDateTime")
            val startDateRealTime = arguments.getString("RealStartDateTime")
            val endDateTime = arguments.getString("EndDateTime")
            // Strings must match yyyy-MM-dd HH:mm:ss and are read in the device's default time
            // zone; text that does not match makes parse throw ParseException.
            val startDate: Long? =
                if (startDateTime != null) SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US
                ).parse(startDateTime)?.time else null
            val endDate: Long? =
                if (endDateTime != null) SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US
                ).parse(endDateTime)?.time else null
            // Becomes the timer's deadline for revealing the more button.
            val startDateReal: Long? =
                if (startDateRealTime != null) SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US
                ).parse(startDateRealTime)?.time else null

            // Without both dates, no timer starts and the bar is left untouched, but tracking
            // below is still checked.
            if (startDate != null && endDate != null) {
                (view as TaskDetailsFragment?)?.let { fragment ->
                    fragment.binding!!.startDateText.setText(
                        DateFormatter.format(
                            Date(startDate), fragment.requireActivity()
                        )
                    )

                    fragment.binding!!
                        .moreButton
                        .setOnClickListener(DispatchClickListener(6, fragment, arguments))
                }
                // For a two-hour task begun 30 minutes ago, duration and the bar's max are
                // 7,200,000, progress is 1,800,000, and the timer counts down 5,400,000.
                val millis = endDate - Calendar.getInstance().timeInMillis
                val duration = endDate - startDate
                (view as TaskDetailsFragment?)?.let { fragment ->
                    fragment.binding!!.progressBar.setMax(duration.toInt())
                }

                progress = (Calendar.getInstance().timeInMillis - startDate).toInt()
                (view as TaskDetailsFragment?)?.let { fragment ->
                    fragment.binding!!.progressBar.setProgress(progress)
                }
                (view as TaskDetailsFragment?)?.let { fragment ->
                    ViewUtils.setVisible(fragment.binding!!.moreButton, false)
                }
                countDownTimer =
                    TaskCountdownTimer(
                        millis, startDateReal, this, duration,
                        arguments, 1000
                    )
                        .start()
            }

            // The end time is passed on as its unparsed string.
            if (!TrackingService.isRunning) {
                (view as TaskDetailsFragment?)?.let { fragment ->
                    (fragment.requireActivity() as TaskDetailsActivity).startTrackingService(
                        "ACTION_START_LOCATION_SERVICE",
                        arguments.getInt("TASK_ID"), arguments.getString("JOB_TITLE"),
                        arguments.getString("EndDateTime")
                    )
                }
            }
        }
    }
}

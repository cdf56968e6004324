/*
 * Completes a start or end time pick. It combines the picked date with the hour and minute carried
 * over from the time picker, shows the result in the tapped input, and stores a timestamp with a
 * colon-separated zone offset on the presenter. A start time earlier than the presenter's planned
 * start Date is rejected, with the input cleared and an error shown; an end time is stored without
 * checks.
 */
package app.attendance.objection

import io.jalroren.R
import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.errors.DateFormatter
import app.errors.PreferenceStore
import app.errors.UserSession
import app.resources.AndroidResourceProvider
import androidx.core.content.ContextCompat
import contexts.DependencyLocator
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateSetListener(
    private val fragment: AttendanceObjectionFragment,
    private val hour: Int,
    private val minute: Int,
    private val textView: TextView,
    private val flag: String
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        val userSession =
            UserSession(PreferenceStore(fragment.requireActivity()))
        // Each call builds a new UserSession from preferences and also publishes it through the
        // shared DependencyLocator.session.
        DependencyLocator.session = userSession
        val language: String = userSession.getLanguage()
        val format: DateFormat = SimpleDateFormat(" hh:mm a dd-MM-yyyy", Locale(language))
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        // DatePicker months are 0-based like Calendar.MONTH, so the value goes in unchanged;
        // seconds keep the current clock value, which the timestamp below includes.
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        textView.setTextColor(
            ContextCompat.getColor(
                fragment.requireActivity(),
                R.color.dark_gray
            )
        )
        val strDate: String = format.format(calendar.time)
        textView.text = DateFormatter.formatTime(strDate)
        fragment.attendanceObjectionPresenter.apply {
            val time: Date = calendar.time
            val offsetDateString: String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(time)
            // Turns the "+HHMM" zone offset into "+HH:MM"
            val utcDateString: String =
                StringBuilder(offsetDateString).insert(offsetDateString.length - 2, ":").toString()
            // A start time is stored only when a planned start Date exists and the time is not
            // before it. With no planned start, nothing is stored. An accepted value goes into
            // tasksListType, which submit passes as the request's first argument.
            if (flag == "startTime") {
                (plannedStart as Date?)?.let { plannedStartDate ->
                    if (time.before(plannedStartDate)) {
                        (view as AttendanceObjectionFragment?)?.let { attendanceView ->
                            (attendanceView.binding!!.startTimeInput as AppCompatTextView).setText("")
                        }
                        (view as AttendanceObjectionFragment?)?.showError(
                            (stringProvider as AndroidResourceProvider)
                                .getStringResource(R.string.details_task_planned_end_time_error)
                        )
                    } else {
                        tasksListType = utcDateString
                    }
                }
            } else if (flag == "endTime") {
                endTime = utcDateString
            }
        }
    }
}

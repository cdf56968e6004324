/*
 * Handles the first step of a start or end time pick: after the time is chosen, it opens a date
 * picker seeded from the presenter's parsed times and forwards the hour, minute, view and flag to
 * DateSetListener.
 */
package app.attendance.objection

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.TextView
import android.widget.TimePicker
import app.model2.AttendanceObjectionTimes
import java.util.Calendar

class TimeSetListener(
    private val fragment: AttendanceObjectionFragment,
    private val textView: TextView,
    private val flag: String,
    private val times: AttendanceObjectionTimes
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        // times.month is 1-based, so month 7 opens as 6 in DatePickerDialog's 0-based months.
        val datePickerDialog = DatePickerDialog(
            fragment.requireActivity(),
            DateSetListener(fragment, hour, minute, textView, flag),
            times.year,
            times.month - 1,
            times.day
        )
        datePickerDialog.show()
    }
}

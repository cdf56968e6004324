/*
 * Keeps a shared calendar, a label in the picker dialog and the fragment's selectedDate in step
 * with a DatePicker. Each change writes year, month and day into the calendar, shows the result
 * formatted, and stores it on the fragment.
 */
package app.session

import android.app.Dialog
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatTextView
import io.jalroren.ui.setting.SettingFragment
import java.text.SimpleDateFormat
import java.util.Calendar

class DateChangeListener(
    val calendar: Calendar,
    val datePickerDialog: Dialog,
    val dateFormat: SimpleDateFormat,
    val fragment: SettingFragment
) : DatePicker.OnDateChangedListener {

    /**
     * DatePicker months are zero-based, as Calendar.MONTH is, so monthOfYear is stored unchanged.
     * The calendar's time of day stays as it was.
     */
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Update the calendar with the selected date
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // Update the selected date TextView
        datePickerDialog.findViewById<AppCompatTextView>(2131362221)!!
            .setText(dateFormat.format(calendar.time))

        // Store the selected date
        fragment.selectedDate = calendar.time
    }
}

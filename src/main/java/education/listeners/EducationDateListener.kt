/*
 * Takes a date picked in a DatePickerDialog, writes it formatted into the given TextView and
 * stores the same string on the owner's presenter as fromDate or toDate, depending on isFrom. Mode
 * 0 expects the owner to be an EducationInfoActivity and any other mode an ExperienceInfoActivity,
 * so an owner of the other type makes the cast throw.
 */
package education.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.errors.DateFormatter
import app.ui3.PresenterActivity
import io.jalroren.ui.profile.education.education_info.EducationInfoActivity
import io.jalroren.ui.profile.experience.ExperienceInfoActivity
import java.util.Calendar

class EducationDateListener(
    private val textView: TextView,
    private val isFrom: Boolean,
    private val owner: PresenterActivity<*>,
    private val mode: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.getInstance starts at the current moment and only year, month and day are
        // replaced; month is zero-based both in DatePicker and in Calendar, for example 0 for
        // January.
        val calendar: Calendar = Calendar.getInstance()
        when (mode) {
            0 -> {
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                textView.text = DateFormatter.format(calendar.time)
                if (isFrom)
                    (owner as EducationInfoActivity).getPresenter().fromDate =
                        DateFormatter.format(calendar.time)
                else (owner as EducationInfoActivity).getPresenter().toDate =
                    DateFormatter.format(calendar.time)
            }
            else -> {
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                textView.text = DateFormatter.format(calendar.time)
                if (isFrom)
                    (owner as ExperienceInfoActivity).getPresenter().fromDate =
                        DateFormatter.format(calendar.time)
                else (owner as ExperienceInfoActivity).getPresenter().toDate =
                    DateFormatter.format(calendar.time)
            }
        }
    }

}

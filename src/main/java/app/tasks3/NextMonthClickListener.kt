package app.tasks3

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import utils.ViewUtils
import java.util.Calendar

class NextMonthClickListener(
    val calendar: Calendar,
    val currentMonth: Int,
    val currentYear: Int,
    val fragment: CompletedTasksFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val calendar = this.calendar
        // Calendar field 2 is the 0-based month and field 1 is the year. This advances only while
        // the shown month is before currentMonth of currentYear.
        if (calendar.get(1) * 12 + calendar.get(2) < currentYear * 12 + currentMonth) {
            calendar.add(2, 1)
            fragment.setDateRangeText(calendar)
            // Adds 1 because the loader takes a 1-based month.
            fragment.completedTasksPresenter.loadCalendar(calendar.get(2) + 1, calendar.get(1))
            val viewBinding = fragment.binding!!
            ViewUtils.setVisible(viewBinding.paidDateTextView as AppCompatTextView, false)
            // Hides the button once the shown month reaches currentMonth of currentYear.
            if (calendar.get(1) * 12 + calendar.get(2) >= currentYear * 12 + currentMonth) {
                ViewUtils.setVisible(viewBinding.nextMonthPaidButton as AppCompatImageButton, false)
            }
        }
    }
}

/*
 * Wraps a selected Calendar with an optional View and compares by calendar day: a SelectedDay
 * equals another SelectedDay, or a bare Calendar, when day of month, month and year all match.
 */
package calendar

import android.view.View
import java.util.Calendar

data class SelectedDay(val calendar: Calendar, var view: View?) {
    override fun equals(other: Any?): Boolean {
        return if (other is SelectedDay) {
            SelectedDay.isSameDay(this.calendar, other.calendar)
        } else if (other is Calendar) {
            SelectedDay.isSameDay(this.calendar, other)
        } else {
            super.equals(other)
        }
    }

    companion object {
        @JvmStatic
        fun isSameDay(a: Calendar, b: Calendar): Boolean {
            // Time-of-day fields are not compared, so two instants on the same date match.
            return a[Calendar.DAY_OF_MONTH] == b[Calendar.DAY_OF_MONTH] && a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.YEAR] == b[Calendar.YEAR]
        }
    }
}

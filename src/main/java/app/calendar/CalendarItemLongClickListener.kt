/*
 * Handles a long press on a calendar grid cell by reading the pressed cell's item as a Date into a
 * calendar.
 */
package app.calendar

import android.view.View
import android.widget.AdapterView
import calendar.CalendarSettings
import java.util.Date
import java.util.GregorianCalendar

class CalendarItemLongClickListener(private val calendarProperties: CalendarSettings) :
        AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(
            adapterView: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
    ): Boolean {
        // Handle long-press
        val calendar = GregorianCalendar()
        // The item at the pressed position must be a Date, or the cast throws ClassCastException.
        calendar.time = (adapterView.getItemAtPosition(position) as Date)
        // Returning true marks the long press as consumed.
        return true
    }
}

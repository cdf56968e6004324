/*
 * Holds the inflated sheet's root and the three views DateFilterFragment looks up by id; getRoot
 * returns that same root, which the fragment also returns from onCreateView.
 */
package datefilter

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.applandeo.materialcalendarview.CalendarView

/** View binding of the dates sheet (fragment_date_filter). */
class DateFilterBinding(
    val rootView: View,
    val calendarView: CalendarView,
    val datesList: RecyclerView,
    val applyButton: AppCompatButton,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

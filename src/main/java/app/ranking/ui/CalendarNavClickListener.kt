/*
 * Moves a Calendar shared with the fragment by one month, then asks the fragment to show that
 * month. BACK steps back without limit; any other type steps forward only while before the current
 * month.
 */
package app.ranking.ui

import android.view.View
import java.util.Calendar

internal class CalendarNavClickListener(
    private val calendar: Calendar,
    private val fragment: RankingFragment,
    private val type : Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            BACK -> fragment.showMonth(calendar.apply { add(Calendar.MONTH, -1) } )
            else -> if (calendar.get(Calendar.MONTH) < fragment.currentMonth || calendar.get(
                    Calendar.YEAR
                ) < fragment.currentYear
            ) {
                fragment.showMonth(calendar.apply { add(Calendar.MONTH, 1) })
            }
        }
    }

    companion object {
        const val BACK = 0
        const val NEXT = 1
    }
}

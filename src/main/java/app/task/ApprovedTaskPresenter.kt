/*
 * Backs either an approved-task countdown (type 0) or a date filter (type 1), using two loosely
 * typed fields whose meaning depends on presenterType. For type 0, onCreate keeps the Bundle and
 * derives an alert moment from the start time minus a tolerance in minutes. It then starts
 * ApprovedTaskTimer. For type 1, onCreate restores saved Calendars into the calendar view and into
 * a day-keyed map, then sends the map's keys to the fragment's adapter.
 */
package app.task

import app.base.BasePresenter
import android.os.Bundle
import com.applandeo.materialcalendarview.CalendarView
import datefilter.DateFilterFragment
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Presenter shared by two screens: type 0 runs the approved task countdown,
 * type 1 collects the selected filter dates.
 */
class ApprovedTaskPresenter(val presenterType: Int) :
    BasePresenter<Any>(2) {
    // Type 0: the countdown timer; type 1: selected dates keyed by their formatted day.
    var timerOrSelectedDates: Any? = null

    // Type 0: the launch arguments; type 1: the day format of the keys.
    var dataOrDateFormat: Cloneable? = null

    /**
     * Only type 1 gets its map and day format up front. Type 0 leaves both fields null until
     * onCreate, so getData throws if it is called before then.
     */
    init {
        when (presenterType) {
            1 -> {
                timerOrSelectedDates = LinkedHashMap<String, Calendar>()
                dataOrDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        when (presenterType) {
            0 -> {
                // Without a Bundle no timer is created and both fields stay null.
                if (savedInstance == null) return
                dataOrDateFormat = savedInstance
                // Despite its name, finishDate holds StartDateTime. A missing key ends onCreate
                // with no timer, while text that does not match yyyy-MM-dd HH:mm:ss makes parse
                // throw.
                val finishDate = getData().getString("StartDateTime")
                val timeToAlert = getData().getInt("StartJobToleranceTime")
                val stDate = finishDate?.let {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    dateFormat.parse(it)
                } ?: return

                // The alert moment is the tolerance in minutes before the start. For example, a
                // 10:00 start with a tolerance of 15 gives 09:45.
                val finishTimeCalendar = Calendar.getInstance().apply {
                    time = stDate
                    add(Calendar.MINUTE, -timeToAlert)
                }
                val finishTime = finishTimeCalendar.time
                val currentDateInMilliseconds = Calendar.getInstance().timeInMillis

                // The countdown length runs to the start time, not to the alert moment. For
                // example, 2 hours before the start gives 7,200,000 ms.
                val leftTime = stDate.time - currentDateInMilliseconds
                val timer = ApprovedTaskTimer(
                    presenter = this,
                    finishDate = finishTime,
                    millisInFuture = leftTime
                )
                // The timer is stored before it starts so that onDestroy and the timer itself can
                // cancel it.
                timerOrSelectedDates = timer
                timer.start()
            }
            else -> {
                if (savedInstance == null) return
                val serializable = savedInstance.getSerializable("DatesFilters") ?: return
                val list = serializable as ArrayList<Calendar>
                // The restored list replaces the calendar view's selection, but only when a
                // DateFilterFragment is attached.
                val fragment = view as DateFilterFragment?
                if (fragment != null) {
                    (fragment.binding!!.calendarView as CalendarView).selectedDates = list
                }
                // Keys are the yyyy-MM-dd text, so two Calendars on the same day keep only the
                // first. Existing entries are never overwritten, and the map keeps insertion
                // order.
                val selectedDates = timerOrSelectedDates as LinkedHashMap<String, Calendar>
                for (calendar in list) {
                    val dateString = (dataOrDateFormat as SimpleDateFormat).format(calendar.time)
                    if (selectedDates[dateString] == null) {
                        selectedDates[dateString] = calendar
                    }
                }
                // The adapter receives every stored day string in insertion order, including days
                // added before this call.
                val dates = ArrayList<Any?>()
                for (entry in selectedDates.entries) {
                    dates.add(entry.key)
                }
                val dateFilter = view as DateFilterFragment?
                if (dateFilter != null) {
                    dateFilter.dateAdapter.differ.submitList(dates, null)
                }
            }
        }
    }

    /**
     * This only works for type 0 after onCreate got a Bundle. Otherwise the field is null and this
     * throws. For type 1 the field holds a SimpleDateFormat, so the cast throws
     * ClassCastException.
     */
    fun getData(): Bundle {
        return dataOrDateFormat as Bundle?
            ?: throw UninitializedPropertyAccessException("lateinit property data has not been initialized")
    }
}

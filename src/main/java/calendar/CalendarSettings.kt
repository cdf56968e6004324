/*
 * Gathers the calendar's layout, colors, text sizes, typefaces, arrows and date rules in one
 * mutable holder bound to a Context. Colors and sizes default to zero, typefaces, arrows and date
 * bounds to null, and selection is on by default. The special, decorated, disabled, highlighted
 * and selected date collections all start empty. today is computed once at construction and also
 * seeds firstDayOfWeek, so the two stay consistent only until either is reassigned.
 */
package calendar

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import decoration.DayDecorator
import style.DayStyle
import utils.clearTime
import java.util.ArrayList
import java.util.Calendar

/**
 * Holds the configurable values of the calendar.
 */
class CalendarSettings(val context: Context) {

    @LayoutRes
    var layoutResId = 2131558473
    @DrawableRes
    var itemLayoutResId = 2131230864
    @ColorInt
    var headerColor: Int = 0
    @ColorInt
    var titleColor: Int = 0

    @ColorInt
    var dayColor: Int = 0

    @ColorInt
    var weekdayColor: Int = 0
    @ColorInt
    var selectedColor: Int = 0
    @ColorInt
    var disabledColor: Int = 0
    @ColorInt
    var todayColor: Int = 0

    @ColorInt
    var rangeColor: Int = 0
    var monthTextSize: Int = 0
    var yearTextSize: Int = 0
    var dayTextSize: Float = 0f
    var dayPadding: Int = 0
    var cornerRadius: Int = 0

    var weekNumberColor: Int = 0

    @ColorInt
    var dividerColor: Int = 0

    var titleTypeface: Typeface? = null
    var dayTypeface: Typeface? = null
    var arrowColor: Int = 0

    var showWeekNumbers: Boolean = false
    var showOtherMonths: Boolean = false
    var selectable: Boolean = true
    var animateChanges: Boolean = false

    var previousArrow: Drawable? = null
    var nextArrow: Drawable? = null
    /**
     * Computed once when the settings object is built, so it does not advance if the instance
     * outlives the current day.
     */
    val today: Calendar = Calendar.getInstance().apply { clearTime() }
    /**
     * Defaults to the week start of the default-locale Calendar that today came from; assigning it
     * later leaves today unchanged.
     */
    var firstDayOfWeek: Int = today.firstDayOfWeek

    var minDate: Calendar? = null

    var maxDate: Calendar? = null

    var rangeLength: Int = 0

    var dayStyle: DayStyle? = null

    /**
     * Declared as read-only List types though initialized with mutable lists, so through these
     * properties the way to change them is to assign a new list.
     */
    var specialDates: List<Pair<Calendar, DayStyle>> = mutableListOf()
    var decorators: List<DayDecorator> = mutableListOf()

    var disabledDates: List<CalendarDay> = mutableListOf()

    var highlightedDates: List<CalendarDay> = mutableListOf()

    /**
     * Unlike the other date lists this is typed as ArrayList, so callers can add and remove
     * selected days in place.
     */
    var selectedDays: ArrayList<CalendarDay> = ArrayList()

    var onDateSelected: ((Calendar) -> Unit)? = null

    fun findDecoration(calendar: Calendar): DayDecorator? {
        // Any registered decorator ends in a NullPointerException; only an empty list yields null.
        val iterator = decorators.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw NullPointerException()
        }
        return null
    }

}

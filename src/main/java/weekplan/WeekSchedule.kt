package weekplan

import app.dayview.DayTransition

/**
 * The week of the work-time screen, in the order the work-time mapper (app.wrapper.ComponentWrapper)
 * builds it: day1 sat, day2 sun, day3 mon, day4 thu, day5 wed, day6 tus (Tuesday), day7 fri.
 */
class WeekSchedule(
    val day1: DayTransition,
    val day2: DayTransition,
    val day3: DayTransition,
    val day4: DayTransition,
    val day5: DayTransition,
    val day6: DayTransition,
    val day7: DayTransition
)

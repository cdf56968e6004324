package mapping

import app.dayview.DayTransition
import app.dayview.DayViewEntity

/** Maps one day of the week to the row state of the work-time screen (WorkTimeItem.setData). */
class DayTransitionMapper {
    fun toDayTransition(day: DayTransition): DayViewEntity = DayViewEntity(day.from, day.status, day.to)
}

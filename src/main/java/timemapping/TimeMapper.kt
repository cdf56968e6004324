package timemapping

import app.dayview.DayTransition
import io.jalroren.data.features.worktime.model.DayEntity

/**
 * A mapper holder whose use is picked by [kind]: kind 5 is the work-time day converter (held by the
 * work-time repository's converter). The injection also builds one with kind 3 for the task
 * dependencies, whose holder never calls it.
 */
class TimeMapper(val kind: Int) {
    /** One day of the server's week as the app keeps it: the same from, status and to. */
    fun toDay(day: DayEntity): DayTransition = DayTransition(day.from, day.status, day.to)
}

package io.jalroren.data.features.worktime.model

import b8.b_2

/**
 * Holds only one DayEntity, so the weekday it applies to is not part of this object.
 */
data class DayWorkTimeRequest(
    @b_2("schedule")
    val schedule: DayEntity
)

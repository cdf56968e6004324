package io.jalroren.data.features.worktime.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only one DayEntity, so the weekday it applies to is not part of this object.
 */
data class DayWorkTimeRequest(
    @b_2("schedule")
    val schedule: DayEntity
)

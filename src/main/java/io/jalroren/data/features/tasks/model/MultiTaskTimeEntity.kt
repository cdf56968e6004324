package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field except id may be null. Datetimes stay unparsed strings. hourlyRate is a Double,
 * while costs and durations are Float.
 */
data class MultiTaskTimeEntity(
    @b_2("id")
    val id: Int,
    @b_2("hourly_rate")
    val hourlyRate: Double?,
    @b_2("duration_in_minutes")
    val durationInMinutes: Float?,
    @b_2("actual_duration_in_minutes")
    val actualDurationInMinutes: Float?,
    @b_2("total_cost")
    val totalCost: Float?,
    @b_2("actual_total_cost")
    val actualTotalCost: Float?,
    @b_2("start_datetime")
    val startDatetime: String?,
    @b_2("end_datetime")
    val endDatetime: String?,
){
    /**
     * Written by hand, so a new field must be added here too.
     */
    override fun toString(): String {
        return "MultiTaskTimeEntity(id=$id, hourlyRate=$hourlyRate, durationInMinutes=$durationInMinutes, " +
                "actualDurationInMinutes=$actualDurationInMinutes, totalCost=$totalCost, actualTotalCost=$actualTotalCost, " +
                "startDatetime=$startDatetime, endDatetime=$endDatetime)"
    }
}

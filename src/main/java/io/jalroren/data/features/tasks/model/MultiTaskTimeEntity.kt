/*
 * Carries one task time entry that Gson reads from JSON, with planned and actual durations and
 * costs side by side and start and end times kept as unparsed strings.
 */
package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName

data class MultiTaskTimeEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("hourly_rate")
    val hourlyRate: Double?,
    @SerializedName("duration_in_minutes")
    val durationInMinutes: Float?,
    @SerializedName("actual_duration_in_minutes")
    val actualDurationInMinutes: Float?,
    @SerializedName("total_cost")
    val totalCost: Float?,
    @SerializedName("actual_total_cost")
    val actualTotalCost: Float?,
    @SerializedName("start_datetime")
    val startDatetime: String?,
    @SerializedName("end_datetime")
    val endDatetime: String?,
){
    /**
     * This is written out by hand, so any property added to the constructor must be added here too
     * or it won't show in the output.
     */
    override fun toString(): String {
        return "MultiTaskTimeEntity(id=$id, hourlyRate=$hourlyRate, durationInMinutes=$durationInMinutes, " +
                "actualDurationInMinutes=$actualDurationInMinutes, totalCost=$totalCost, actualTotalCost=$actualTotalCost, " +
                "startDatetime=$startDatetime, endDatetime=$endDatetime)"
    }
}

/*
 * Wraps a single DayEntity under the "schedule" key to form a one-day request body.
 */
package io.jalroren.data.features.worktime.model

import com.google.gson.annotations.SerializedName

data class DayWorkTimeRequest(
    @SerializedName("schedule")
    val schedule: DayEntity
)

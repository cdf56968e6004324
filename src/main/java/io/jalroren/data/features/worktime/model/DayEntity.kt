/*
 * Describes one day's schedule as three raw JSON strings (start, status and end), kept unparsed.
 */
package io.jalroren.data.features.worktime.model

import com.google.gson.annotations.SerializedName

data class DayEntity(
    @SerializedName("from")
    val from: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("to")
    val to: String
)

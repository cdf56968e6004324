/*
 * Groups seven DayEntity schedules, one per weekday, each read from the exact JSON key named in
 * its annotation.
 */
package io.jalroren.data.features.worktime.model

import com.google.gson.annotations.SerializedName

/**
 * The fields are non-null in Kotlin, but Gson fills them by reflection, so a missing key can still
 * leave one null.
 */
data class WorkTimeEntity(
    @SerializedName("sat")
    val sat: DayEntity,

    @SerializedName("sun")
    val sun: DayEntity,

    @SerializedName("mon")
    val mon: DayEntity,

    @SerializedName("thu")
    val thu: DayEntity,

    @SerializedName("wed")
    val wed: DayEntity,

    @SerializedName("tus")
    val tus: DayEntity,

    @SerializedName("fri")
    val fri: DayEntity
)

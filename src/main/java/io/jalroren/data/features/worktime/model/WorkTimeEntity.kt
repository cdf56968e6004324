package io.jalroren.data.features.worktime.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All seven days are non-null, and each property name matches its annotation string, including
 * tus.
 */
data class WorkTimeEntity(
    @b_2("sat")
    val sat: DayEntity,

    @b_2("sun")
    val sun: DayEntity,

    @b_2("mon")
    val mon: DayEntity,

    @b_2("thu")
    val thu: DayEntity,

    @b_2("wed")
    val wed: DayEntity,

    @b_2("tus")
    val tus: DayEntity,

    @b_2("fri")
    val fri: DayEntity
)

package io.jalroren.data.features.worktime.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three values stay raw strings, and nothing here parses or checks them.
 */
data class DayEntity(
    @b_2("from")
    val from: String,

    @b_2("status")
    val status: String,

    @b_2("to")
    val to: String
)

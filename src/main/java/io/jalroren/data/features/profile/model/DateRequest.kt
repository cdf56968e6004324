package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Neither month nor year is range-checked here; any Int is accepted.
 */
data class DateRequest(
    @b_2("month")
    val month: Int,
    @b_2("year")
    val year: Int
)

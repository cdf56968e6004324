package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle a null for any of the four.
 */
data class RankEntity(
    @b_2("employee_id")
    val id: Int?,

    @b_2("total_hours")
    val noOfHours: Double?,

    @b_2("total_deserved")
    val totalSalary: Double?,

    @b_2("order")
    val order: String?
)

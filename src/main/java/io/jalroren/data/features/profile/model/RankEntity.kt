/*
 * Gson model of a rank entry. All fields are nullable, so absent JSON keys become null.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class RankEntity(
    @SerializedName("employee_id")
    val id: Int?,

    @SerializedName("total_hours")
    val noOfHours: Double?,

    @SerializedName("total_deserved")
    val totalSalary: Double?,

    @SerializedName("order")
    val order: String?
)

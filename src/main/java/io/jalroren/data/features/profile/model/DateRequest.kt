/*
 * Request body giving a month and a year as two integers.
 */
package io.jalroren.data.features.profile.model

import com.google.gson.annotations.SerializedName

data class DateRequest(
    @SerializedName("month")
    val month: Int,
    @SerializedName("year")
    val year: Int
)

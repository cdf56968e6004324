/*
 * Gson-mapped review; rate is a nullable Float that accepts fractional values, and createdAt stays
 * raw text.
 */
package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName

data class BusinessReviewEntity(
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("feedback")
    val feedback: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("rate")
    val rate: Float?
)

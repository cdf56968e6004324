package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * rate is a nullable Float; createdAt stays a raw String, not a parsed date.
 */
data class BusinessReviewEntity(
    @b_2("created_at")
    val createdAt: String?,
    @b_2("feedback")
    val feedback: String?,
    @b_2("id")
    val id: Int?,
    @b_2("rate")
    val rate: Float?
)

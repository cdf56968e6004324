/*
 * Body for rating a job, sent as JSON using the SerializedName keys.
 */
package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName

/**
 * ratingReasons is an IntArray, so the generated equals and hashCode treat it by reference, not by
 * content.
 */
data class BusinessRatingRequest(
    @SerializedName("job_id") val jobId: Int,
    @SerializedName("rate") val rate: Int,
    @SerializedName("about_job_feedback") val feedBack: String,
    @SerializedName("want_to_repeat") val wantToRepeat: Boolean,
    @SerializedName("reasons") val ratingReasons: IntArray
)

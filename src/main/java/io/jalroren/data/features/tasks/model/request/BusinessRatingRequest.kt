package io.jalroren.data.features.tasks.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * The generated equals compares ratingReasons by reference, not by contents.
 */
data class BusinessRatingRequest(
    @b_2("job_id") val jobId: Int,
    @b_2("rate") val rate: Int,
    @b_2("about_job_feedback") val feedBack: String,
    @b_2("want_to_repeat") val wantToRepeat: Boolean,
    @b_2("reasons") val ratingReasons: IntArray
)

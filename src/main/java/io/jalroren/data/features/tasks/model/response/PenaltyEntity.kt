package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Tagged "id" rather than "job_id"; a null penalty stays distinct from zero.
 */
data class PenaltyEntity(
    @b_2("id")
    val jobId: Int,
    @b_2("penalty")
    val penalty: Float?
)

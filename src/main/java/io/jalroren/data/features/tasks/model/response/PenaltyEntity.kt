/*
 * Gson maps the JSON "id" key to jobId; penalty may be null.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName

data class PenaltyEntity(
    @SerializedName("id")
    val jobId: Int,
    @SerializedName("penalty")
    val penalty: Float?
)

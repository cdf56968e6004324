/*
 * Serializes the job ids as a JSON number array under jobs.
 */
package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName

data class JobContractRequestEntity(
    @SerializedName("jobs")
    val jobs:IntArray?
)

package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * IntArray uses reference equality, so the generated equals and hashCode ignore array contents.
 */
data class JobContractRequestEntity(
    @b_2("jobs")
    val jobs:IntArray?
)

package io.jalroren.data.features.tasks.model

import b8.b_2

/**
 * IntArray uses reference equality, so the generated equals and hashCode ignore array contents.
 */
data class JobContractRequestEntity(
    @b_2("jobs")
    val jobs:IntArray?
)

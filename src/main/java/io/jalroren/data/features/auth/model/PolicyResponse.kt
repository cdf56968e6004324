package io.jalroren.data.features.auth.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The "policy" key maps through JsonName; policy is null when the key is missing or null.
 */
data class PolicyResponse(
    @field:JsonName("policy") val policy: String?
)

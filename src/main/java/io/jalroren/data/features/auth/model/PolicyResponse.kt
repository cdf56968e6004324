package io.jalroren.data.features.auth.model

import com.google.gson.annotations.SerializedName

/**
 * The "policy" key maps through SerializedName; policy is null when the key is missing or null.
 */
data class PolicyResponse(
    @field:SerializedName("policy") val policy: String?
)

package io.jalroren.data.features.melvitia.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * IntArray compares by reference, so the generated equals and hashCode ignore array contents.
 */
data class SelectedReasonEntity(
    @JsonKey("reasons") val reasons: IntArray,
    @JsonKey("other_reason") val otherReason: String? = null
)

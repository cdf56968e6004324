package io.jalroren.data.features.melvitia.model

import serialization.JsonKey

/**
 * IntArray compares by reference, so the generated equals and hashCode ignore array contents.
 */
data class SelectedReasonEntity(
    @JsonKey("reasons") val reasons: IntArray,
    @JsonKey("other_reason") val otherReason: String? = null
)

/*
 * Gson form of chosen reason ids plus an optional other_reason string.
 */
package io.jalroren.data.features.melvitia.model

import com.google.gson.annotations.SerializedName

data class SelectedReasonEntity(
    @SerializedName("reasons") val reasons: IntArray,
    @SerializedName("other_reason") val otherReason: String? = null
)

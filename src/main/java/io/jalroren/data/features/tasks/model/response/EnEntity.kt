package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Holds one nullable "value" string. ArEntity has the identical shape.
 */
data class EnEntity(
    @JsonField(value = "value")
    val value: String?
)

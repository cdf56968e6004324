package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Holds one nullable "value" string. EnEntity has the identical shape.
 */
data class ArEntity(
    @JsonField(value = "value")
    val value: String?
)

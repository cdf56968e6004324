/*
 * Holds a single nullable string, filled by Gson from the JSON value key.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName

data class EnEntity(
    @SerializedName(value = "value")
    val value: String?
)

/*
 * Wraps one nullable string that Gson reads from the JSON key value.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName

data class ArEntity(
    @SerializedName(value = "value")
    val value: String?
)

/*
 * Reads the JSON key result into the property named token.
 */
package io.jalroren.data.features.setting.model

import com.google.gson.annotations.SerializedName

data class UpdateLanguageResponse(
    @SerializedName("result")
    val token: String?
)

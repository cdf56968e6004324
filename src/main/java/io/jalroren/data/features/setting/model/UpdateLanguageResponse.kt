package io.jalroren.data.features.setting.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The property is named token, but its annotation string is "result".
 */
data class UpdateLanguageResponse(
    @b_2("result")
    val token: String?
)

/*
 * Gson decodes the "ar" and "en" keys; either is null when absent.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName

data class TranslationsEntity(
    @SerializedName("ar")
    val ar: ArEntity?,
    @SerializedName("en")
    val en: EnEntity?,
)

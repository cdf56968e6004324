package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Either language entry may be null, so callers must handle both missing.
 */
data class TranslationsEntity(
    @b_2("ar")
    val ar: ArEntity?,
    @b_2("en")
    val en: EnEntity?,
)

package io.jalroren.data.features.worktime.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * result is declared non-null whatever ok holds, so this type has no empty-result case.
 */
data class WorkTimeResponse(
    @b_2("message")
    val message: String,
    @b_2("ok")
    val ok: Boolean,
    @b_2("result")
    val result: WorkTimeEntity
)

package io.jalroren.data.comman

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * result and message are nullable whatever ok says, so check both before use.
 */
data class ApiResponse<T>(
    @JsonKey("ok") val ok: Boolean,
    @JsonKey("code") val code: Int?=null,
    @JsonKey("message") val message: String?,
    @JsonKey("errors") val errors: List<String>?=null,
    @JsonKey("result") val result: T?
)

/*
 * Generic JSON envelope read by Gson: ok flags success, and result carries the T payload.
 */
package io.jalroren.data.comman

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("code") val code: Int?=null,
    @SerializedName("message") val message: String?,
    @SerializedName("errors") val errors: List<String>?=null,
    @SerializedName("result") val result: T?
)

/*
 * Carries an amount, notes and type read by Gson from JSON, each nullable, so callers must handle
 * absent values.
 */
package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName

data class TransactionEntity(
    @SerializedName("amount")
    val amount: Float?,
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("type")
    val type: String?,
){
    override fun toString(): String {
        return "TransactionEntity(amount=$amount, notes=$notes, type=$type)"
    }
}

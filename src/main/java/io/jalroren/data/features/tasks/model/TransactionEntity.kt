package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * No field is required: amount, notes and type may each be null.
 */
data class TransactionEntity(
    @b_2("amount")
    val amount: Float?,
    @b_2("notes")
    val notes: String?,
    @b_2("type")
    val type: String?,
){
    override fun toString(): String {
        return "TransactionEntity(amount=$amount, notes=$notes, type=$type)"
    }
}

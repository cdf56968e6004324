package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, and the property names repeat their snake_case tags exactly.
 */
data class BankRequest(
    @b_2( "bank_iban")
    val bank_iban: String?,
    @b_2( "bank_id")
    val bank_id: Int?,
    @b_2( "banking_short_name")
    val banking_short_name: String?,
    )

/*
 * Bank account details for a request body; Gson keys match the snake_case property names.
 */
package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName

data class BankRequest(
    @SerializedName( "bank_iban")
    val bank_iban: String?,
    @SerializedName( "bank_id")
    val bank_id: Int?,
    @SerializedName( "banking_short_name")
    val banking_short_name: String?,
    )

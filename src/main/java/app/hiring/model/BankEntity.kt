/*
 * Gson reads the JSON keys bank, bank_iban and banking_short_name into this class; only the short
 * name may be null.
 */
package app.hiring.model

import com.google.gson.annotations.SerializedName

data class BankEntity (
    @SerializedName("bank")
    val bank: JobCategory,
    @SerializedName("bank_iban")
    val bankIban: String,
    @SerializedName("banking_short_name")
    val bankingShortName: String?,
)

/*
 * Gson maps a certificate's JSON id, name, status, expiration date and filename onto this class;
 * name and status are nested NameEntry objects, and the expiration date stays a raw string.
 */
package app.hiring.model

import com.google.gson.annotations.SerializedName

data class CertificateEntity (
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: NameEntry,
    @SerializedName("status")
    val status: NameEntry,
    @SerializedName("expiration_date")
    val expirationDate: String,

    @SerializedName("filename")
    val filename: String
)

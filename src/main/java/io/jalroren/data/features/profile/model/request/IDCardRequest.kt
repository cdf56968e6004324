/*
 * ID card number and expiry date sent as strings under the annotated JSON keys.
 */
package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName

data class IDCardRequest (
    @SerializedName( "id_card_num")
    val idCardNum: String? ,
    @SerializedName("id_card_expiry_date")
    val idCardExpiryDate: String? ,
)

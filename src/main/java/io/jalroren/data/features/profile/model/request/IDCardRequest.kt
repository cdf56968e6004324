package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both values are nullable Strings, so the expiry date is not parsed here.
 */
data class IDCardRequest (
    @b_2( "id_card_num")
    val idCardNum: String? ,
    @b_2("id_card_expiry_date")
    val idCardExpiryDate: String? ,
)

/*
 * Gson model for ID card details, plus a mapper into the IdCardInfo domain model.
 */
package io.jalroren.data.features.profile.model

import app.hiring.model.IdCardInfo
import com.google.gson.annotations.SerializedName

data class IdCardInfoEntity(
    @SerializedName("id_card_expiry_date")
    val idCardExpiryDate: String?,
    @SerializedName("id_card_file")
    val idCardFile: String?,
    @SerializedName("id_card_num")
    val idCardNum: String?
)

/**
 * Each missing field becomes an empty string, so IdCardInfo never receives null.
 */
fun IdCardInfoEntity.map() = IdCardInfo(
    idCardExpiryDate = idCardExpiryDate.orEmpty(),
    idCardFile = idCardFile.orEmpty(),
    idCardNum = idCardNum.orEmpty()
)

package io.jalroren.data.features.profile.model

import app.hiring.model.IdCardInfo
import com.google.gson.annotations.SerializedName as Json

data class IdCardInfoEntity(
    @Json("id_card_expiry_date")
    val idCardExpiryDate: String?,
    @Json("id_card_file")
    val idCardFile: String?,
    @Json("id_card_num")
    val idCardNum: String?
)

/**
 * Absent fields become empty strings, so IdCardInfo never receives null here.
 */
fun IdCardInfoEntity.map() = IdCardInfo(
    idCardExpiryDate = idCardExpiryDate.orEmpty(),
    idCardFile = idCardFile.orEmpty(),
    idCardNum = idCardNum.orEmpty()
)

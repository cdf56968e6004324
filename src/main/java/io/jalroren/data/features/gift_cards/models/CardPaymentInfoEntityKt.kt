/*
 * Converts payment info to CardPaymentInfo, turning null ids into 0 and a null name into an empty
 * string.
 */
package io.jalroren.data.features.gift_cards.models

import app.giftcard.model.CardPaymentInfo

fun CardPaymentInfoEntity.map(): CardPaymentInfo {
    // The arguments are positional, and employeeName comes first here, unlike the entity's field
    // order.
    return CardPaymentInfo(
        employeeName ?: "",
        giftCardPaymentId ?: 0,
        giftCardId ?: 0,
        channelId ?: 0,
        employeeId ?: 0
    )
}

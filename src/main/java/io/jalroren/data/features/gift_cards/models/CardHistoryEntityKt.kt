/*
 * Converts a history entity to CardHistory, passing arguments by position and turning each null
 * into 0, an empty string, false or 0.0.
 */
package io.jalroren.data.features.gift_cards.models

import app.giftcard.model.CardHistory

fun CardHistoryEntity.map(): CardHistory {
    return CardHistory(
        cardId ?: 0,
        expirationDate ?: "",
        isActive ?: false,
        remainingDays ?: "",
        color ?: "",
        photo ?: "",
        title ?: "",
        description ?: "",
        instructions ?: "",
        price ?: 0.0,
        pin ?: "",
        redemptionId ?: ""
    )
}

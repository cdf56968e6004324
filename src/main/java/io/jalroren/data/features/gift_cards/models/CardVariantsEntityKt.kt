/*
 * Maps a variant entity to CardVariant, turning nulls into 0, false or 0.0.
 */
package io.jalroren.data.features.gift_cards.models

import app.giftcard.model.CardVariant

fun CardVariantsEntity.map(): CardVariant {
    return CardVariant(
        cardId ?: 0,
        isAvailable ?: false,
        price ?: 0.0
    )
}

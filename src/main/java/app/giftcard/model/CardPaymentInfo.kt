package app.giftcard.model

/**
 * Refers to the gift card, channel and employee only by integer ids.
 */
data class CardPaymentInfo(
    val giftCardPaymentId: Int,
    val employeeName: String,
    val giftCardId: Int,
    val channelId: Int,
    val employeeId: Int,
)

/*
 * Links a gift card payment to its card, channel and employee.
 */
package app.giftcard.model

data class CardPaymentInfo(
    val employeeName: String,
    val giftCardPaymentId: Int,
    val giftCardId: Int,
    val channelId: Int,
    val employeeId: Int,
)

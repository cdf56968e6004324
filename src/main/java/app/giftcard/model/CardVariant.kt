package app.giftcard.model

/**
 * One price a gift card is sold at: the card id it buys, whether it can be bought, and its value.
 * The price grid binds it as it is; its callers also read it as `selectable` and `amount`.
 */
data class CardVariant(val id: Int, val available: Boolean, val value: Double) {
    val selectable: Boolean get() = available
    val amount: Double get() = value
}

/*
 * Filter option for gift cards; every field may be null.
 */
package app.giftcard.model

data class GiftCardsFilter(val id: Int?, val name: String?, val photo: String?)

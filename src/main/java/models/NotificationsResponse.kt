/*
 * Carries one page of notifications plus paging counts; only nextNum and prevNum are nullable.
 */
package models

data class NotificationsResponse(
    val hasNext: Boolean,
    val hasPrev: Boolean,
    val list: MutableList<Notification>,
    val nextNum: Int?,
    val pages: Int,
    val perPage: Int,
    val prevNum: Int?,
    val total: Int
)

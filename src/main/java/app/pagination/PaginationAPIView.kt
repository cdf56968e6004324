/*
 * Holds one page of a paged result, with neighbouring page numbers and totals.
 */
package app.pagination

data class PaginationAPIView(
    val hasNext: Boolean,
    val hasPrev: Boolean,
    val list: ArrayList<Any?>?,
    val nextNum: Int?,
    val pages: Int,
    val perPage: Int,
    val prevNum: Int?,
    val total: Int
)

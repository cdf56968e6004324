/*
 * Carries one page of list results plus the paging counters that describe it.
 */
package app.profile.pagination

data class PaginationAPI(
    val hasNext: Boolean,
    val hasPrev: Boolean,
    val list: List<Any>,
    val nextNum: Int?,
    val pages: Int,
    val perPage: Int,
    val prevNum: Int?,
    val total: Int
)

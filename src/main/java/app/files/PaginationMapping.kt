package app.files

import app.profile.pagination.PaginationAPI
import io.jalroren.data.comman.PaginationAPIResponse

/** One page of a paginated response, its entries passed through [mapper] and its paging kept. */
fun PaginationAPIResponse<*>.mapList(mapper: (Any) -> Any): PaginationAPI =
    PaginationAPI(hasNext, hasPrev, list.map { mapper(it!!) }, nextNum, pages, perPage, prevNum, total)

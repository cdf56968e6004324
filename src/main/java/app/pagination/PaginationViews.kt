package app.pagination

import app.profile.pagination.PaginationAPI

/**
 * The list state of a paged screen built from its first page: the page's figures, and its items
 * mapped to view items in a list that later pages append to.
 */
@Suppress("UNCHECKED_CAST")
fun <T> toPaginationView(page: PaginationAPI, mapper: (T) -> Any?): PaginationAPIView =
    PaginationAPIView(
        page.hasNext,
        page.hasPrev,
        page.list.mapTo(ArrayList()) { mapper(it as T) },
        page.nextNum,
        page.pages,
        page.perPage,
        page.prevNum,
        page.total
    )

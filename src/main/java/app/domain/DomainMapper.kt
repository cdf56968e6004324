/*
 * Converts a paged task response from the models form to the app.model2 form, turning each list
 * item into a view through the adapter.
 */
package app.domain

import app.gateway.MultiAdapter
import models.TasksResponse

class DomainMapper(val mapper: MultiAdapter) {
    fun map(domain: TasksResponse): app.model2.TasksResponse {
        val views = domain.list
            .map(mapper::toView)
            .toMutableList()

        // The paging fields are passed by position, so their order must match the
        // app.model2.TasksResponse constructor exactly.
        return app.model2.TasksResponse(
            domain.hasNext,
            domain.hasPrev,
            views,
            domain.nextNum,
            domain.pages,
            domain.perPage,
            domain.prevNum,
            domain.total,
        )
    }
}

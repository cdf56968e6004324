package responses

import app.gateway.MultiAdapter
import io.jalroren.data.features.tasks.model.response.TasksResponseEntity
import models.TasksResponse

/**
 * A page of jobs from the server to the domain: each job through the task mapper's toDomain, the
 * paging fields copied. The list is mutable, so later pages can be appended to it.
 */
class ResponseMapper(val taskMapper: MultiAdapter, val kind: Int) {
    fun map(entity: TasksResponseEntity): TasksResponse = TasksResponse(
        entity.hasNext,
        entity.hasPrev,
        entity.list.map(taskMapper::toDomain).toMutableList(),
        entity.nextNum,
        entity.pages,
        entity.perPage,
        entity.prevNum,
        entity.total,
    )
}

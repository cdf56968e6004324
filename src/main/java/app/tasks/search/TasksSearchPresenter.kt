/*
 * Runs paged task search: it keeps the current `page`, `query` and the merged `lastResponse`,
 * which `SearchCallback` updates as results arrive. `onCreate` shows the empty state and
 * subscribes to a debounced stream built from the view. `search` requests one page of 20 on
 * `ioThread`, maps the entity, and delivers on `uiThread` to an `ObservableRequestSubscriber`
 * holding the four callback roles.
 */
package app.tasks.search

import app.base.BasePresenter
import android.os.Bundle
import app.education.ActionRunner
import app.domain.DomainMapper
import app.errors.StringProvider
import app.ui.callbacks.CallbackDispatcher as ViewCallback
import app.mapping2.MultiRoleAdapter
import models.TasksResponse
import app.tasks.mapper.ReasonsMapper
import app.tasks.mapper.ReasonsMapper as TasksEntityMapper
import io.jalroren.data.features.tasks.model.response.TasksResponseEntity
import io.jalroren.network.ObservableRequestSubscriber
import java.util.Objects
import java.util.concurrent.TimeUnit

class TasksSearchPresenter(
    val repository: ReasonsMapper,
    val uiThread: io.reactivex.Scheduler,
    val ioThread: io.reactivex.Scheduler,
    val mapper: DomainMapper,
    val stringProvider: StringProvider
) : BasePresenter<TasksSearchFragment>(2) {

    /**
     * Starts at 1, is reset to 1 by a new query, and is advanced by `SearchCallback` after each
     * loaded page.
     */
    var page: Int = 1
    var query: String = ""
    /**
     * Holds every item loaded for the current query; null means nothing has loaded since the last
     * reset.
     */
    var lastResponse: TasksResponse? = null

    override fun onCreate(bundle: Bundle?) {
        view?.showEmptyState(true)
        view?.let {
            // Delayed source built from the view callback, subscribed on the io thread.
            val source = io.reactivex.Observable.create(ViewCallback(it, 5))
            val unit = TimeUnit.SECONDS
            val scheduler = io.reactivex.schedulers.Schedulers.computation()
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            // An item passes only after one second with no newer emission, timed on the
            // computation scheduler.
            val delayed = source.debounce(1, unit, scheduler)
            delayed.subscribeOn(ioThread).observeOn(uiThread).subscribe(MultiRoleAdapter(it, 23))
        }
    }

    fun search(newQuery: String?) {
        // Null means "next page of the current query"; a non-null value restarts paging. Example:
        // `search("a")` fetches page 1 and then `page` becomes 2, so `search(null)` fetches page 2
        // of "a".
        if (newQuery != null) {
            lastResponse = null
            page = 1
            query = newQuery
        }
        val dataSource = repository.dependencies
        val request: io.reactivex.Observable<TasksResponseEntity> = dataSource.tasksApi.searchTasks(page, 20, query)
        // The `SearchCallback` types 0 to 3 fill the result, error, loading and subscription slots
        // in that order.
        request.map(TasksEntityMapper(dataSource, 2, false)).subscribeOn(ioThread).observeOn(uiThread).subscribe(
            ObservableRequestSubscriber(
                ActionRunner(this, 6),
                SearchCallback(this, 0),
                SearchCallback(this, 1),
                SearchCallback(this, 2),
                SearchCallback(this, 3)
            )
        )
    }
}

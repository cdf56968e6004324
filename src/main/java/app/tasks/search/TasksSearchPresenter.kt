package app.tasks.search

import app.base.BasePresenter
import android.os.Bundle
import app.education.ActionRunner
import app.domain.DomainMapper
import app.errors.StringProvider
import app.lambdas.ViewCallback
import app.mapping2.MultiRoleAdapter
import app.model2.TasksResponse
import app.tasks.mapper.ReasonsMapper
import app.tasks.mapper.TasksEntityMapper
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
     * Pages are 1-based. A non-null query resets this to 1.
     */
    var page: Int = 1
    var query: String = ""
    var lastResponse: TasksResponse? = null

    override fun loadInitial(bundle: Bundle?) {
        // The empty state is shown until results arrive.
        view?.showEmptyState(true)
        view?.let {
            // Delayed source built from the view callback, subscribed on the io thread.
            val source = ac.c_2(ViewCallback(it, 5), 0)
            val unit = TimeUnit.SECONDS
            val scheduler = hc.e_2.a
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            val delayed = ac.f_2(source, unit, scheduler)
            ac.h_2(delayed).d(ioThread).a(uiThread).b(Xb.b_2(MultiRoleAdapter(it, 23)))
        }
    }

    /**
     * A null query keeps the current query, page and accumulated results, so it fetches the next
     * page. A non-null query starts over from page 1.
     */
    fun search(newQuery: String?) {
        if (newQuery != null) {
            lastResponse = null
            page = 1
            query = newQuery
        }
        val dataSource = repository.dataSource
        // Each page holds 20 items.
        val request: io.reactivex.Observable<TasksResponseEntity> = dataSource.api.searchTasks(page, 20, query)
        // The four SearchCallback types are passed in order 0 to 3: result, error, loading state
        // and subscription.
        ac.h_2(request, TasksEntityMapper(dataSource, 2, false), 1).d(ioThread).a(uiThread).b(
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

/*
 * Turns one subscriber callback into four roles chosen by the constructor's `type`: 0 handles a
 * page of search results, 1 shows an error dialog, 2 toggles the loading bar, and any other value
 * stores the subscription. `TasksSearchPresenter.search` builds one instance per type (0 to 3) for
 * its request subscriber. The result path reads and changes the presenter's `page` and
 * `lastResponse`, so pages pile up in the presenter between queries.
 */
package app.tasks.search

import io.jalroren.R
import models.TasksResponse
import utils.setVisible
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler

class SearchCallback(
    private val presenter: TasksSearchPresenter,
    private val type: Int
) : (Any?) -> Any {

    // Dispatches the subscriber callbacks: result, error, loading state and subscription.
    override fun invoke(obj: Any?): Any {
        // `type` is fixed at construction, so each cast below assumes the subscriber passes the
        // matching object; a mismatch throws `ClassCastException`.
        when (type) {
            0 -> onSearchResult(obj as TasksResponse)
            1 -> {
                val appException = obj as AppExceptions
                val view = presenter.view
                if (view != null) {
                    // The exception's own message wins; `ErrorHandler` is asked only when that
                    // message is null.
                    val errorMessage = appException.message
                        ?: ErrorHandler.getErrorMessage(appException, presenter.stringProvider)
                    view.showErrorDialog(view.getString(R.string.error), errorMessage)
                }
            }
            2 -> {
                val isLoading = obj as Boolean
                val view = presenter.view
                if (view != null) {
                    view.binding.loadingProgressBar.setVisible(isLoading)
                }
            }
            else -> return onSubscribe(obj as io.reactivex.disposables.Disposable)
        }
        return Unit
    }

    fun onSearchResult(tasksResponse: TasksResponse) {
        val tasksSearchPresenter = presenter
        val page = tasksSearchPresenter.page
        val list = tasksResponse.list
        // Only an empty first page shows the empty state. An empty later page still advances
        // `page` and appends nothing. Example: page 1 with 0 items shows the empty state and
        // leaves `page` at 1.
        if (page == 1 && list.isEmpty()) {
            tasksSearchPresenter.view?.showEmptyState(true)
            return
        }
        tasksSearchPresenter.view?.showEmptyState(false)
        // Advancing before merging lets a later `search(null)` fetch the next page; after page 1
        // loads, `page` becomes 2.
        tasksSearchPresenter.page++
        val lastResponse = tasksSearchPresenter.lastResponse
        // The first page becomes the accumulator, and later pages are appended to its list in
        // place.
        if (lastResponse == null) {
            tasksSearchPresenter.lastResponse = tasksResponse
        } else {
            lastResponse.list?.addAll(list)
        }
        val mergedResponse = tasksSearchPresenter.lastResponse
        if (mergedResponse != null) {
            val view = tasksSearchPresenter.view
            if (view != null) {
                val mapped = tasksSearchPresenter.mapper.map(mergedResponse)
                // The whole merged result is mapped again each time, and `toList()` hands the
                // differ a fresh list instance.
                view.tasksAdapter.differ.submitList(mapped.list.toList(), null)
            }
        }
        // When there are no more pages, pagination is marked finished and the list's padding is
        // cleared.
        if (!tasksResponse.hasNext) {
            val view = tasksSearchPresenter.view
            if (view != null) {
                view.pagination.finished = true
                view.binding.rvTasksSearch.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * The result of `add` becomes `invoke`'s return value for the subscription branch.
     */
    fun onSubscribe(value: io.reactivex.disposables.Disposable) = presenter.disposables.add(value)
}

/*
 * Handles the outcomes of a task fetch for AttendanceObjectionPresenter, chosen by id: 0 is a page
 * of results, 1 an error, 2 a loading flag, and any other id a Disposable to keep. Pages are
 * collected in presenter.endTime as one TasksResponse whose list grows with each page.
 * presenter.taskId is compared with 1 to spot the first page and is incremented per handled page.
 * Every branch that touches the UI goes through presenter.view cast to TasksFragment and does
 * nothing when that view is null.
 */
package app.tasks4

import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler

import models.TasksResponse

import app.attendance.objection.AttendanceObjectionPresenter

import app.domain.DomainMapper

import io.reactivex.disposables.Disposable

import utils.ViewUtils

class TasksResultHandler(
    private val presenter: AttendanceObjectionPresenter,
    private val id: Int
) : (Any?) -> Any? {

    override fun invoke(
        param1: Any?
    ): Any? {
        when (id) {
            0 -> {
                val resultResponse = param1 as TasksResponse

                val list = resultResponse.list
                // An empty list counts as "no tasks" only while taskId is 1; an empty later page
                // goes to the else branch and still increments taskId.
                if (presenter.taskId == 1 && list.isEmpty()) {
                    val view = presenter.view as TasksFragment?
                    if (view != null) view.showEmptyState(true)
                } else {
                    // showEmptyState(false) also clears the adapter's list, and the submit below
                    // fills it again.
                    val view = presenter.view as TasksFragment?
                    if (view != null) view.showEmptyState(false)

                    presenter.taskId++

                    // Append the new page to the responses loaded so far
                    val cachedResponse = presenter.endTime as TasksResponse?
                    if (cachedResponse == null) {
                        // The first response becomes the cache itself, and later pages add their
                        // items to its list. For example, pages of 20 and 15 items leave 35 in the
                        // cache.
                        presenter.endTime = resultResponse
                    } else {
                        cachedResponse.list?.addAll(list)
                    }

                    val allTasks = presenter.endTime as TasksResponse?
                    if (allTasks != null) {
                        val tasksView = presenter.view as TasksFragment?

                        if (tasksView != null) {
                            val appResponse =
                                (presenter.session as DomainMapper).map(allTasks)
                            val adapter = tasksView.tasksAdapter
                            // toList submits a new list instance, since AsyncListDiffer ignores a
                            // submit of the list instance it already holds.
                            adapter.differ.submitList(appResponse.list.toList(), null)
                        }
                    }

                    // Once the response reports no further page, pagination is marked finished and
                    // the list's padding is removed.
                    if (!resultResponse.hasNext) {
                        val tasksView = presenter.view as TasksFragment?
                        if (tasksView != null) {
                            tasksView.pagination.finished = true
                            val binding = tasksView.binding!!
                            (binding.recyclerView as RecyclerView).setPadding(0, 0, 0, 0)
                        }
                    }
                }
            }

            1 -> {
                val error: AppExceptions = param1 as AppExceptions

                val view = presenter.view as TasksFragment?
                if (view != null) {
                    // The exception's own message is used when present; ErrorHandler is asked only
                    // when it is null, and its result is asserted non-null.
                    var errorMessage: String? = error.message

                    if (errorMessage == null) {
                        errorMessage = ErrorHandler.getErrorMessage(
                            error,
                            presenter.stringProvider
                        )!!
                    }

                    // R.string.error
                    val title = view.resources.getString(2132017400)
                    view.showErrorDialog(
                        title,
                        errorMessage
                    )
                }
            }

            2 -> {
                // The flag sets both the progress bar's visibility and pagination.loading.
                val isLoading: Boolean = param1 as Boolean

                val view = presenter.view as TasksFragment?
                if (view != null) {
                    val binding = view.binding!!
                    ViewUtils.setVisible(binding.loadingProgressBar as ProgressBar, isLoading)
                    view.pagination.loading = isLoading
                }
            }

            else -> {
                val it = param1 as Disposable
                // Returns whatever disposables.add returns, instead of Unit.
                return presenter.disposables.add(it)
            }
        }

        return Unit
    }

}

/*
 * Single-argument callbacks for presenter requests, chosen by action. Some actions show errors, 6
 * merges a loaded page of experiences, 9 stores a subscription, and 10 sends job categories to the
 * view. Every remaining code passes a Boolean to setLoading. Each branch casts p1 to the type it
 * expects, so a wrong argument type throws ClassCastException.
 */
package experience

import app.profile.pagination.PaginationAPI as PaginationModel
import experiences.ExperienceMapper
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import models.Reason

class PresenterErrorHandler internal constructor(
    private val presenter: ExperiencePresenter,
    private val action: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (action) {
            0, 3, 7, 11 -> {
                val error = p1 as AppExceptions
                val view = presenter.view
                view?.showError(error.message ?: ErrorHandler.getErrorMessage(error, presenter.stringProvider))
            }

            1, 4 -> {
                val error = p1 as RequestException
                val view = presenter.view
                view?.showError(ErrorHandler.getErrorMessage(error, presenter.stringProvider))
            }

            6 -> {
                val result = p1 as PaginationModel
                val page = presenter.page
                val list = result.list
                // Only an empty first page counts as no data. Page 1 with 0 items shows the empty
                // state, while page 2 with 0 items still shows content and advances page to 3.
                if (page == 1 && list.isEmpty()) {
                    presenter.view?.showEmpty()
                } else {
                    presenter.view?.showContent()
                    presenter.page++

                    val p = presenter.pageResult
                    // The first delivered page creates pageResult through toPaginationView with
                    // ExperienceEntityMapper. Later pages append their mapped items, so the shown
                    // list grows, for example from 10 to 13 items.
                    if (p == null) {
                        presenter.pageResult =
                            app.pagination.toPaginationView(result, ExperienceEntityMapper)
                    } else {
                        p.list?.addAll(list.map { item ->
                            ExperienceMapper.map(item)
                        })
                    }
                    val l = presenter.pageResult?.list
                    if (l != null) presenter.view?.showExperiences(l as List<Any>)
                    if (!result.hasNext) presenter.view?.setLoadingMore()
                }

            }

            // Unlike the other branches, this returns the result of disposables.add instead of
            // Unit.
            9 -> return presenter.disposables.add(p1 as io.reactivex.disposables.Disposable)
            10 -> {
                val jobCategories = p1 as List<Reason>
                val view = presenter.view
                if (view != null) {
                    view.showReasons(
                        ArrayList(jobCategories.map { item -> presenter.jobCategoryMapper.map(item) }),
                        presenter.jobCategoryId
                    )
                }
            }

            else -> {
                val isLoading = p1 as Boolean
                val view = presenter.view
                view?.setLoading(isLoading)
            }
        }
        return Unit
    }

}

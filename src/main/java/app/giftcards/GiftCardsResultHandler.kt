/*
 * Acts as the set of Rx callbacks for GiftCardsViewModel, with kind choosing the role. Kind 0
 * receives the filter list and kind 4 a page of cards. Kinds 1, 2 and 5 report errors, kinds 3 and
 * 6 toggle loading, and any other kind adds a subscription to the view model's disposables. Each
 * update to the screen goes through viewModel.view cast to GiftCardsActivity and is skipped when
 * that is null. The view model's page, cardsResult and selectedFilter are also reset by
 * GiftCardsItemClickHandler in the same order as kind 0 does.
 */
package app.giftcards

import app.pagination.toPaginationView
import androidx.recyclerview.widget.RecyclerView
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.profile.gift_cards.cards.GiftCardsActivity
import kotlin.jvm.internal.Lambda
import mappers.CardMappers
import app.giftcard.model.GiftCardsFilter
import app.profile.pagination.PaginationAPI as GiftCardsPage
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import app.giftcards3.GiftCardsFilterView

class GiftCardsResultHandler(
    val viewModel: GiftCardsViewModel,
    val kind: Int
) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(result: Any): Any {
        when (kind) {
            0 -> {
                val filters = result as List<GiftCardsFilter>

                // first() throws NoSuchElementException on an empty list; otherwise the first
                // filter becomes the initial selection before any cards are loaded.
                val firstFilter = filters.first()
                val firstCard = GiftCardsFilterView(firstFilter.id, firstFilter.name, firstFilter.photo)

                val presenter = viewModel
                presenter.selectedFilter = firstCard
                presenter.page = 1
                presenter.cardsResult = null
                presenter.loadGiftCards()

                // The cards request starts before this check, so loading begins even when no view
                // is attached.
                val activity = presenter.view as GiftCardsActivity?
                if (activity != null) {
                    val viewFilters = filters.map { filter ->
                        GiftCardsFilterView(filter.id, filter.name, filter.photo)
                    }

                    val filterAdapter = activity.filterAdapter
                    filterAdapter.differ.submitList(viewFilters, null)
                    return Unit
                }
                return Unit
            }
            1 -> {
                val error = result as AppExceptions
                val activity = viewModel.view as GiftCardsActivity?
                if (activity != null) {
                    val message = error.message
                    // A null exception message falls back to ErrorHandler's text for the error,
                    // resolved with the view model's context.
                    val errorMessage = message ?: ErrorHandler.getErrorMessage(error, viewModel.context)
                    activity.showError(errorMessage)
                    return Unit
                }
                return Unit
            }
            2 -> {
                val error = result as RequestException
                val activity = viewModel.view as GiftCardsActivity?
                if (activity != null) {
                    val errorMessage = ErrorHandler.getErrorMessage(error, viewModel.context)
                    activity.showError(errorMessage)
                    return Unit
                }
                return Unit
            }
            3 -> {
                val isLoading = result as Boolean
                val activity = viewModel.view as GiftCardsActivity?
                if (activity != null) {
                    activity.setLoading(isLoading)
                    return Unit
                }
                return Unit
            }
            4 -> {
                val response = result as GiftCardsPage

                val presenter = viewModel
                // An empty first page returns before page advances, so page stays 1, nothing is
                // submitted and isLastPage is not set even if hasNext is false.
                if (presenter.page == 1 && response.list.isEmpty()) {
                    return Unit
                }

                // page holds the next page to request, so after the first page arrives it becomes
                // 2, which the scroll check below relies on.
                presenter.page++

                val cardsResult = presenter.cardsResult
                // The first page builds a new paginated view with GiftCardMapper; later pages map
                // each item the same way and append to the existing list, and nothing is appended
                // if that list is null.
                if (cardsResult == null) {
                    presenter.cardsResult = toPaginationView(response, GiftCardMapper.instance)
                } else {
                    val mapped = response.list.map { item ->
                        CardMappers.toGiftCardView(item)
                    }
                    cardsResult.list?.addAll(mapped)
                }

                val newResult = presenter.cardsResult
                if (newResult != null) {
                    val resultList = newResult.list
                    if (resultList != null) {
                        val activity = presenter.view as GiftCardsActivity?
                        if (activity != null) {
                            val cardsAdapter = activity.cardsAdapter
                            // A copy is submitted because the differ ignores a list identical to
                            // the one it already holds, and later appends mutate that list in
                            // place.
                            cardsAdapter.differ.submitList(resultList.toMutableList(), null)

                            // page equals 2 only right after the first page was applied, so the
                            // list jumps to the top only when a filter's first page loads.
                            if (resultList.isNotEmpty() && activity.presenter.page == 2) {
                                val binding = activity.binding!!
                                (binding.cardsList as RecyclerView).scrollToPosition(0)
                            }
                        }
                    }
                }

                // hasNext being false marks the last page, so pagination stops requesting more.
                if (!response.hasNext) {
                    val activity = presenter.view as GiftCardsActivity?
                    if (activity != null) {
                        activity.pagination.isLastPage = true
                    }
                }
                return Unit
            }
            5 -> {
                val error = result as AppExceptions
                val activity = viewModel.view as GiftCardsActivity?
                if (activity != null) {
                    val message = error.message
                    val errorMessage = message ?: ErrorHandler.getErrorMessage(error, viewModel.context)
                    activity.showError(errorMessage)
                    return Unit
                }
                return Unit
            }
            6 -> {
                val isLoading = result as Boolean
                val activity = viewModel.view as GiftCardsActivity?
                if (activity != null) {
                    activity.setLoading(isLoading)
                    return Unit
                }
                return Unit
            }
            else -> {
                val subscription = result as Disposable
                // The cast throws if subscriptions is not a CompositeDisposable. add's result is
                // returned instead of Unit.
                return (viewModel.disposables as CompositeDisposable).add(subscription)
            }
        }
    }
}

/*
 * Handles each stage of a gift card search request for GiftCardSearchPresenter, with kind choosing
 * the role: 0 handles a result page, 1 shows an error, 2 shows the loading state, and any other
 * value stores a Disposable. The presenter's page counter, adapter and disposables are shared
 * state that these callbacks change. UI work goes through the presenter's view cast to
 * SearchCardsActivity and is skipped whenever the view is null. A result page either shows the
 * empty state or shows the results, advances the page, adds the mapped cards and tells the
 * pagination helper whether more pages exist.
 */
package app.text.watch

import app.pagination.toPaginationView
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import app.ui3.BaseActivity
import io.reactivex.disposables.Disposable
import app.giftcard.model.GiftCard
import app.giftcards2.GiftCardSearchPresenter
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity
import mappers.CardMappers as ComponentHolder
import app.profile.pagination.PaginationAPI as PaginationResponse
import utils.ViewUtils

class CardSearchCallback(
    private val state: GiftCardSearchPresenter,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as PaginationResponse
                with(state) {
                    // The empty state is shown only for an empty first page. An empty later page
                    // goes to the else branch instead. For example, an empty page 3 with hasNext
                    // false moves page to 4, submits the unchanged list and finishes pagination.
                    if (page == 1 && result.list.isEmpty()) {
                        view?.let {
                            val activity = it as SearchCardsActivity
                            activity.binding!!.apply {
                                (loadingLayout as LinearLayout).visibility = View.GONE
                                (emptyLayout as LinearLayout).visibility = View.VISIBLE
                                (resultsLayout as LinearLayout).visibility = View.GONE
                            }
                        }
                    } else {
                        view?.let {
                            val activity = it as SearchCardsActivity
                            activity.binding!!.apply {
                                (loadingLayout as LinearLayout).visibility = View.GONE
                                (emptyLayout as LinearLayout).visibility = View.GONE
                                (resultsLayout as LinearLayout).visibility = View.VISIBLE
                            }
                        }
                        view?.let {
                            val activity = it as SearchCardsActivity
                            (activity.binding!!.countText as AppCompatTextView).text =
                                    activity.getString(R.string.search_results, result.total.toString())
                        }

                        // Advancing the page here means the next request asks for the following
                        // page, so after page 1 loads it asks for page 2.
                        page++
                        val current = adapter
                        // The first result page creates the adapter through toPaginationView with
                        // CardItemMapper. Later pages add their mapped cards to the existing list,
                        // and nothing is added if that list is null.
                        if (current == null) {
                            adapter = toPaginationView(result, CardItemMapper)
                        } else {
                            val items = result.list.map {
                                ComponentHolder.toGiftCardView(it)
                            }
                            current.list?.addAll(items)
                        }

                        // A copy is submitted, so the differ gets a list separate from the mutable
                        // one that later pages keep extending.
                        adapter?.list?.let { list ->
                            view?.let {
                                (it as SearchCardsActivity).cardsAdapter.differ.submitList(list.toList(), null)
                            }
                        }

                        // The pagination helper is finished when there is no next page, and open again
                        // for a new word that has one.
                        view?.let {
                            (it as SearchCardsActivity).pagination.finished = !result.hasNext
                        }
                    }
                }
                Unit
            }
            1 -> {
                val exception = value as AppExceptions
                state.view?.let {
                    // The exception's own message is preferred; only when it is null is a message
                    // looked up through ErrorHandler with the presenter's string provider.
                    val message = exception.message
                        ?: ErrorHandler.getErrorMessage(exception, state.stringProvider)
                    val activity = it as SearchCardsActivity
                    val title = activity.resources.getString(R.string.error)
                    BaseActivity.showDefaultDialog(activity, title, message)
                }
                Unit
            }
            2 -> {
                val isLoading = value as Boolean
                state.view?.let {
                    val activity = it as SearchCardsActivity
                    ViewUtils.setVisible(activity.binding!!.loadingProgressBar as ProgressBar, isLoading)
                    // Keeps the pagination helper's loading flag in step with the progress bar.
                    activity.pagination.loading = isLoading
                }
                Unit
            }
            else -> {
                // Unlike the other branches, this one returns the result of add instead of Unit.
                // Storing the subscription in the presenter's disposables lets it be disposed
                // together with the others.
                val event = value as Disposable
                state.disposables.add(event)
            }
        }
    }
}

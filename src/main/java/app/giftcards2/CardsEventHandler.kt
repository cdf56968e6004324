/*
 * Routes the presenter's paging callbacks to the cards screen, with one handler object per kind of
 * callback. Kind 0 takes a loaded page, kind 1 an error, kind 2 a loading flag, and any other kind
 * registers a Disposable in the presenter's CompositeDisposable. Every path looks the fragment up
 * through presenter.view and does nothing to the UI when it is null. The page handler keeps
 * presenter.page, presenter.adapter and the fragment's pagination listener in step, so pages have
 * to arrive in request order.
 */
package app.giftcards2

import app.pagination.toPaginationView
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.ui.profile.gift_cards.my_cards.activity.MyCardsActivity
import app.wrapper.CardMapper
import app.errors.CardType
import app.profile.pagination.PaginationAPI as PaginationModel
import utils.ViewUtils

class CardsEventHandler(val presenter: CardPresenter, val kind: Int) :
    (Any?) -> Any? {
    /**
     * Shows or hides the progress bar and copies the same flag into the scroll listener's loading
     * field, keeping the two in step.
     */
    private fun handleStatus(loading: Boolean) {
        val fragment = presenter.view as CardsFragment?
        if (fragment != null) {
            val progressBar = fragment.binding!!.progressBar as ProgressBar
            ViewUtils.setVisible(progressBar, loading)
            fragment.pagination.loading = loading
        }
    }

    private fun handleError(error: AppExceptions) {
        val fragment = presenter.view as CardsFragment?
        if (fragment != null) {
            // Prefers the exception's own message and asks ErrorHandler for one only when that
            // message is null.
            val message = error.message ?: ErrorHandler.getErrorMessage(error, presenter.stringProvider)
            val title = fragment.resources.getString(2132017400)
            fragment.showErrorDialog(title, message)
        }
    }

    private fun handleResult(paginationModel: PaginationModel) {

        val fragment = presenter.view as CardsFragment?
        if (fragment != null && fragment.activity is MyCardsActivity) {
            val filterType = fragment.presenter.filter
            val total = paginationModel.total
            // The active filter writes its total into tab 0 and any other filter into tab 1. For
            // example, a total of 12 gives "<label> (12)" on tab 0; the tab 1 text keeps a
            // trailing space.
            if (filterType == CardType.ACTIVE) {
                val parent = fragment.activity as MyCardsActivity
                (parent.binding!!.D as TabLayout).getTabAt(0)?.setText(
                    parent.getString(2132017194) + " ($total)"
                )
            } else {
                val parent = fragment.activity as MyCardsActivity
                (parent.binding!!.D as TabLayout).getTabAt(1)?.setText(
                    parent.getString(2132017473) + " ($total) "
                )
            }
        }
        val page = presenter.page
        val cards = paginationModel.list
        // The empty view appears only when the first page has no cards. An empty later page takes
        // the else branch: the list stays visible and the page counter still advances.
        if (page == 1 && cards.isEmpty()) {
            (presenter.view as CardsFragment?)?.run {
                (binding!!.recyclerView as RecyclerView).visibility = View.GONE
                (binding!!.emptyView as LinearLayout).visibility = View.VISIBLE
                // Reads the card type; fails if it was never set.
                this.presenter.filter
            }
        } else {
            (presenter.view as CardsFragment?)?.run {
                (binding!!.recyclerView as RecyclerView).visibility = View.VISIBLE
                (binding!!.emptyView as LinearLayout).visibility = View.GONE
                // Reads the card type; fails if it was never set.
                this.presenter.filter
            }

            // The counter advances before the adapter is touched, so the next load asks for the
            // page after this one.
            presenter.page++
            val stateHolder = presenter.adapter
            // The first non-empty page builds the paging holder from the whole response, mapping
            // items with ResponseMapper. Later pages map their cards with CardMapper and append
            // them to that holder's list.
            if (stateHolder == null) {
                presenter.adapter = toPaginationView(paginationModel, ResponseMapper)
            } else {
                val items = cards.map(CardMapper::map)
                stateHolder.list?.addAll(items)
            }

            // Submits a copy of the accumulated list, not just this page's cards; the differ skips
            // the very list it already holds.
            presenter.adapter?.list?.run {
                (presenter.view as CardsFragment?)?.cardsAdapter?.differ?.submitList(this.toList(), null)
            }


            // Once the server reports no further page, the scroll listener is marked finished.
            if (!paginationModel.hasNext) {
                val fragment = presenter.view as CardsFragment?
                fragment?.pagination?.finished = true
            }
        }
    }

    /**
     * Kinds 0 to 2 return Unit. Any other kind returns the result of CompositeDisposable.add, and
     * the value must then be a Disposable, otherwise the cast throws.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> handleResult(value as PaginationModel)
            1 -> handleError(value as AppExceptions)
            2 -> handleStatus(value as Boolean)
            else -> return (presenter.disposables as CompositeDisposable).add(value as Disposable)
        }
        return Unit
    }
}

/*
 * Drives a gift card screen that either lists card history for one card type or searches gift
 * cards by a typed keyword, depending on which public constructor built it. The history path
 * starts in onCreate from a card type in the bundle and calls the history API. The search path
 * switches the layout, debounces text events from the activity and calls the search API. Both
 * paths request pageSize items for the current page, map the response, run the request on ioThread
 * and deliver the result on uiThread to a request subscriber built around this presenter. The
 * shared page and filter fields hold the current query between calls.
 */
package app.giftcards2

import app.base.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.Observable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.inject.ActionFunction as ResponseCallback
import app.errors.CardType
import app.errors.StringProvider
import app.giftcard.ui.MultiDispatchCallback
import giftcardsusecase.GiftCardListUseCase as GiftCardsRepository
import app.inject.ActionFunction
import app.pagination.PaginationAPIView as PaginationApiView
import giftcardsusecase.GiftCardDetailUseCase as RepositoryHolder
import giftcards.GiftCardsRepository as GiftCardsDataSource
import app.remote.ResponseMappers as ResponseMapper
import app.text.watch.CardSearchCallback
import app.text.watch.SearchCardsView
import io.jalroren.data.comman.PaginationAPIResponse
import io.jalroren.data.features.gift_cards.models.CardHistoryEntity
import io.jalroren.data.features.gift_cards.models.GiftCardsEntity
import io.jalroren.network.ObservableRequestSubscriber
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity
import java.util.concurrent.TimeUnit

/**
 * Takes repository as Any; source records which public constructor ran (0 or 1), and the later
 * casts of repository rely on it matching that mode.
 */
class GiftCardSearchPresenter private constructor(
    val source: Int,
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val stringProvider: StringProvider,
    val repository: Any
) :
    BasePresenter<Any>(2) {

    /**
     * Search mode: source 1, and repository is the one searchGiftCards casts to.
     */
    constructor(
        uiThread: Scheduler,
        ioThread: Scheduler,
        stringProvider: StringProvider,
        repository: GiftCardsRepository
    ) : this(1, uiThread, ioThread, stringProvider, repository)

    /**
     * History mode: source 0, and loadCardHistory reaches the API through this holder's
     * dataSource.
     */
    constructor(
        uiThread: Scheduler,
        ioThread: Scheduler,
        stringProvider: StringProvider,
        repository: RepositoryHolder
    ) : this(0, uiThread, ioThread, stringProvider, repository)

    var adapter: PaginationApiView? = null
    /**
     * Each request asks for 10 items; page starts at 1 and is reset to 1 by a new search keyword.
     */
    val pageSize = 10
    var page = 1

    // card type in history mode, search keyword in search mode
    var filter: Any? = if (source == 1) "" else null

    /**
     * In history mode nothing happens when the bundle or its "card_type" entry is missing, so
     * filter stays null and no request is made.
     */
    override fun onCreate(bundle: Bundle?) {

        when (source) {

            0 -> {
                if (bundle != null) {
                    val type = bundle.getSerializable("card_type") as CardType?
                    if (type != null) {
                        filter = type

                        loadCardHistory()
                    }
                }
            }

            else -> {

                // Search mode switches the layout first, then subscribes to text events only while
                // a view is attached.
                showSearchState()
                val searchView = view as SearchCardsView?
                if (searchView != null) {
                    val activity = searchView as SearchCardsActivity
                    // delayed action on the activity, delivered on the UI thread
                    val action = Observable.create(MultiDispatchCallback(activity, 7))
                    // Debounce passes on an item only after one second with no newer one, so
                    // typing "g", "gi", "gif" quickly leads to a single search for "gif".
                    action.debounce(1, TimeUnit.SECONDS)
                        .subscribeOn(ioThread)
                        .observeOn(uiThread)
                        .subscribe { text -> searchGiftCards(text as String?) }
                }

            }

        }
    }

    fun loadCardHistory() {

        // Throws if filter is not a CardType, as when onCreate did not set it from the bundle.
        val cardType = filter as CardType

        // Needs the history-mode repository; the last argument is true only for CardType.ACTIVE.
        val observable: io.reactivex.Observable<PaginationAPIResponse<CardHistoryEntity>> =
            ((repository as RepositoryHolder).dataSource as GiftCardsDataSource).api.getCardHistory(
                true, page, pageSize,
                cardType == CardType.ACTIVE
            )

        observable.map(ResponseMapper.HISTORY).subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(
                ObservableRequestSubscriber(
                    ResponseCallback(this, 16),
                    CardsEventHandler(this, 0),
                    CardsEventHandler(this, 1),
                    CardsEventHandler(this, 2),
                    CardsEventHandler(this, 3)
                )
            )

    }

    /**
     * A non-null keyword starts a fresh search by clearing adapter, resetting page to 1 and
     * storing the keyword. A null argument keeps adapter, page and filter, so the request repeats
     * with the stored keyword and whatever page is set.
     */
    fun searchGiftCards(notification: String?) {

        // Logs at error level and prints "NO Text" for a null keyword.
        Log.e("SearchKeyWord", notification ?: "NO Text")

        if (notification != null) {
            adapter = null
            page = 1
            filter = notification
        }

        // Needs the search-mode repository; filter starts as "" in search mode, so a first call
        // with null sends an empty keyword.
        val observable: io.reactivex.Observable<PaginationAPIResponse<GiftCardsEntity>> =
            (repository as GiftCardsRepository).dataSource.api.searchGiftCards(
                null, page, pageSize,
                filter as String?
            )

        observable.map(ResponseMapper.CARDS).subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(
                ObservableRequestSubscriber(
                    ResponseCallback(this, 20),
                    CardSearchCallback(this, 0),
                    CardSearchCallback(this, 1),
                    CardSearchCallback(this, 2),
                    CardSearchCallback(this, 3)
                )
            )
    }

    /**
     * hide views to show search state
     */
    fun showSearchState() {
        // Does nothing while no view is attached; the cast requires the attached view to be a
        // SearchCardsActivity with a non-null binding.
        val searchView = view as SearchCardsView?
        if (searchView != null) {
            val activity = searchView as SearchCardsActivity

            (activity.binding!!.rootLayout as LinearLayout).visibility = View.VISIBLE
            (activity.binding!!.nameField as LinearLayout).visibility = View.GONE
            (activity.binding!!.titleView as LinearLayout).visibility = View.GONE
        }
    }

}

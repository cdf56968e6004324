/*
 * Loads gift card data with RxJava. OnCreate sends one single-result request through the use
 * case's remote repository and routes the outcome to handlers 0 to 3. LoadGiftCards fetches one
 * page for the selected filter and routes it to callback 3 and handlers 4 to 7. Both run on the io
 * scheduler and deliver on the ui scheduler. The filter and page are read when loadGiftCards is
 * called, so callers set them first.
 */
package app.giftcards

import app.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.Scheduler
import android.os.Bundle
import app.inject.ActionFunction as IndexedCallback
import app.errors.StringProvider
import app.giftcards3.GiftCardsFilterView
import app.pagination.PaginationAPIView as PaginationApiView
import giftcards.GiftCardsRepository as GiftCardsRemoteRepository
import app.remote.ResponseMappers
import giftcardsusecase.GiftCardListUseCase as GiftCardsRepository
import giftcardsusecase.GiftCardListUseCase as GiftCardsUseCase
import io.jalroren.data.comman.PaginationAPIResponse
import io.jalroren.data.features.gift_cards.models.GiftCardsEntity
import io.jalroren.network.ObservableRequestSubscriber
import io.jalroren.network.SingleRequestSubscriber

class GiftCardsViewModel(val uiScheduler: Scheduler,
	val ioScheduler: Scheduler,
	val context: StringProvider,
	val apiClient: GiftCardsUseCase,
	val repository: GiftCardsRepository,
) : BasePresenter<Any>(2) {

	var selectedFilter: GiftCardsFilterView? = null
	var cardsResult: PaginationApiView? = null

	/**
	 * Each page request asks for 10 items; page starts at 1 and is only changed from outside this
	 * class.
	 */
	val pageSize = 10
	var page = 1

	override fun onCreate(savedInstanceState: Bundle?) {
		(apiClient.repository as GiftCardsRemoteRepository).api.request().map(ResponseMappers.SINGLE)
			.subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe(SingleRequestSubscriber(GiftCardsResultHandler(this, 0),
				GiftCardsResultHandler(this, 1), GiftCardsResultHandler(this, 2), GiftCardsResultHandler(this, 3)))
	}

	fun loadGiftCards() {
		val giftCards: Observable<PaginationAPIResponse<GiftCardsEntity>> =
			repository.remoteSource.api.getGiftCards(selectedFilter?.id, page, pageSize, null)
		giftCards.map(ResponseMappers.PAGED).subscribeOn(ioScheduler).observeOn(uiScheduler)
			.subscribe(ObservableRequestSubscriber(IndexedCallback(this, 3), GiftCardsResultHandler(this, 4),
				GiftCardsResultHandler(this, 5), GiftCardsResultHandler(this, 6), GiftCardsResultHandler(this, 7)))
	}
}

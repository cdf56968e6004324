/*
 * Loads one gift card when the screen is created and sends the outcome back through
 * GiftCardDetailsCallback. The channel id comes from the start extras, and the card is fetched and
 * mapped on ioThread, with results delivered on uiThread.
 */
package app.giftcard.ui

import app.base.BasePresenter
import android.os.Bundle
import app.errors.StringProvider
import app.giftcard.model.CardVariant as GiftCardDetailsInfo
import giftcardsusecase.GiftCardListUseCase as GetGiftCardUseCase
import giftcardsusecase.GiftCardDetailUseCase as GiftCardPaymentUseCase
import giftcardmapper.GiftCardMapper
import io.jalroren.network.SingleRequestSubscriber
import io.reactivex.Scheduler

class GiftCardDetailsPresenter(
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val stringProvider: StringProvider,
    val getGiftCardUseCase: GetGiftCardUseCase,
    val giftCardPaymentUseCase: GiftCardPaymentUseCase
) : BasePresenter<GiftCardDetailsView>(2) {

    var giftCardInfo: GiftCardDetailsInfo? = null
    var channelId = 0

    override fun onCreate(extra: Bundle?) {
        extra?.run {
            // A missing key or null extras leave channelId at 0.
            channelId = getInt("channel_id")
        }
       // The four callbacks, in index order 0 to 3, expect a GiftCard, an AppExceptions, a
       // RequestException and a Boolean.
       getGiftCardUseCase.repository.api
           .getGiftCard(channelId)
           .map(GiftCardMapper.TO_GIFT_CARD)
           .subscribeOn(ioThread)
           .observeOn(uiThread)
           .subscribe(SingleRequestSubscriber(
                GiftCardDetailsCallback(this, 0),
                GiftCardDetailsCallback(this, 1),
                GiftCardDetailsCallback(this, 2),
                GiftCardDetailsCallback(this, 3)
            ))
    }


}

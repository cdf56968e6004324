/*
 * Handles clicks on the gift card details screen, with kind choosing the action. Kinds 0 and 1
 * show or hide a detail text and swap the arrow drawn at the end of its header. Kind 2 hands off
 * to the back dispatcher. Any other kind requests payment details for the selected card. Kinds 0
 * and 1 read activity.binding through !!, so they throw if the binding has not been set yet.
 */
package app.giftcard.ui

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.giftcard.ui.GiftCardDetailsCallback as GiftCardCallback
import datasource.PaymentDetailsMappers
import io.jalroren.data.features.gift_cards.models.request.CardPaymentDetailsRequest
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.profile.gift_cards.details.GiftCardDetailsActivity

/**
 * kind is fixed at construction, so each view that needs a different action gets its own instance.
 */
class GiftCardClickListener(@JvmField val activity: GiftCardDetailsActivity, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val binding = activity.binding!!
                // The current visibility decides the direction: a visible tvCardDate is hidden and
                // tvDate gets drawable 2131231076, while a hidden or invisible one is shown and
                // gets 2131231080, so repeated clicks alternate.
                if (binding.tvCardDate.visibility == View.VISIBLE) {
                    activity.binding!!.tvCardDate.visibility = View.GONE
                    val dateBinding = activity.binding!!
                    val arrowDrawable = ContextCompat.getDrawable(activity, 2131231076)
                    // Only the end slot is set; passing null for start, top and bottom clears any
                    // drawables there.
                    dateBinding.tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
                } else {
                    activity.binding!!.tvCardDate.visibility = View.VISIBLE
                    val dateBinding = activity.binding!!
                    val arrowDrawable = ContextCompat.getDrawable(activity, 2131231080)
                    dateBinding.tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
                }
            }
            1 -> {
                val binding = activity.binding!!
                // Same toggle as kind 0, applied to the tvCardExp text and the tvExp header.
                if (binding.tvCardExp.visibility == View.VISIBLE) {
                    activity.binding!!.tvCardExp.visibility = View.GONE
                    val expBinding = activity.binding!!
                    val arrowDrawable = ContextCompat.getDrawable(activity, 2131231076)
                    expBinding.tvExp.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
                } else {
                    activity.binding!!.tvCardExp.visibility = View.VISIBLE
                    val expBinding = activity.binding!!
                    val arrowDrawable = ContextCompat.getDrawable(activity, 2131231080)
                    expBinding.tvExp.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
                }
            }
            2 -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity's default back handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // With no selected giftCardInfo the user only sees a short toast, and no request
                // is sent.
                if (activity.presenter.giftCardInfo == null) {
                    Toast.makeText(activity, activity.getString(2132018378), Toast.LENGTH_SHORT).show()
                } else {
                    val presenter = activity.presenter
                    val cardId = presenter.channelId
                    val option = presenter.giftCardInfo!!
                    val dataSource = presenter.giftCardPaymentUseCase.dataSource
                    // The request pairs the presenter's channelId with the id of the selected
                    // option.
                    val request = CardPaymentDetailsRequest(cardId, option.id)
                    // The response goes through RESPONSE_MAPPER, the work runs on
                    // presenter.ioThread and results arrive on presenter.uiThread, where
                    // SingleRequestSubscriber dispatches to GiftCardDetailsCallback kinds 4 to 7
                    // in the order given.
                    dataSource.api.getCardPaymentDetails(request).map(PaymentDetailsMappers.RESPONSE_MAPPER)
                        .subscribeOn(presenter.ioThread).observeOn(presenter.uiThread)
                        .subscribe(
                            SingleRequestSubscriber(
                                GiftCardCallback(presenter, 4), GiftCardCallback(presenter, 5),
                                GiftCardCallback(presenter, 6), GiftCardCallback(presenter, 7)
                            )
                        )
                }
            }
        }
    }
}

/*
 * Dispatches the gift card details screen's results to its view, choosing the branch by a case
 * index fixed when the callback is built. Index 0 fills the screen from a loaded GiftCard, 1, 2, 5
 * and 6 show error text, 3 and any index without its own branch toggle the progress bar, and 4
 * opens payment with a returned CardPaymentInfo. Every case does nothing when the presenter has no
 * attached view. The cases that touch the layout or start payment cast the view to
 * GiftCardDetailsActivity, so that must be the attached view.
 */
package app.giftcard.ui

import android.content.Intent
import android.text.Html
import android.text.SpannableString
import app.giftcard.model.CardPaymentInfo
import app.giftcard.model.GiftCard
import com.squareup.picasso.Picasso
import io.jalroren.base.model.giftcards.CardPaymentInfoView
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.profile.gift_cards.details.GiftCardDetailsActivity
import io.jalroren.ui.profile.payment.PaymentActivity
import utils.ViewUtils
import mappers.CardMappers as GiftCardViewMapper

/**
 * The index picks both the branch and the type the value is cast to, so a value of any other type
 * fails that cast.
 */
class GiftCardDetailsCallback(private val owner: GiftCardDetailsPresenter, private val caseIndex: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0   -> {
                val card = value as GiftCard
                owner.view?.run {
                    val giftCardsView = GiftCardViewMapper.toGiftCardView(card)
                    val activity = this as GiftCardDetailsActivity
                    activity.binding!!.run {
                        name.text = giftCardsView.title
                        Picasso.get().load(giftCardsView.photo).into(photo)
                        activity.pricesAdapter.differ.submitList(giftCardsView.variant, null)
                        // A null description sets an empty text instead of leaving the field
                        // unchanged.
                        description.text = giftCardsView.description?.let { Html.fromHtml(it, 0) } ?: SpannableString("")

                    }
                }
            }

            1   -> {
                val ex = value as AppExceptions
                // Prefers the exception's own message and uses the ErrorHandler text only when
                // that message is null.
                owner.view?.showError(ex.message ?: ErrorHandler.getErrorMessage(ex, owner.stringProvider))

            }

            2   -> {
                val ex = value as RequestException
                owner.view?.showError(ErrorHandler.getErrorMessage(ex, owner.stringProvider))
            }

            3   -> {
                val isLoading = value as Boolean
                owner.view?.run {
                    ViewUtils.setVisible((this as GiftCardDetailsActivity).binding!!.progressBar, isLoading)
                }
            }

            4   -> {
                val paymentInfo = value as CardPaymentInfo
                owner.view?.run {
                    val cardPaymentInfoView = paymentInfo.run {
                        CardPaymentInfoView(
                            employeeName, giftCardPaymentId, giftCardId, channelId, employeeId
                        )
                    }
                    val activity = this as GiftCardDetailsActivity
                    val intent = Intent(activity, PaymentActivity::class.java)
                    // The amount comes from presenter.giftCardInfo, which must be set by now or
                    // the non-null assertion throws.
                    intent.putExtra("amount", activity.presenter.giftCardInfo!!.amount)
                    intent.putExtra("payment_info", cardPaymentInfoView)
                    activity.startForResult.launch(intent)
                }
            }

            5   -> {
                val ex = value as AppExceptions
                owner.view?.showError(ex.message ?: ErrorHandler.getErrorMessage(ex, owner.stringProvider))
            }

            6   -> {
                val ex = value as RequestException
                owner.view?.showError(ErrorHandler.getErrorMessage(ex, owner.stringProvider))
            }

            else -> {
                val isLoading = value as Boolean
                owner.view?.run {
                    ViewUtils.setVisible((this as GiftCardDetailsActivity).binding!!.progressBar, isLoading)
                }
            }
        }
    }

}

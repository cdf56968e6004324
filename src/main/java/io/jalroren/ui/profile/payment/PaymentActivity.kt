/*
 * Opens a card payment sheet as soon as the screen is created, built from the "amount" and
 * "payment_info" intent extras, and reports back to the caller through finishWithResult. Sheet
 * results go to MultiDispatchCallback, and pay and cancel taps go to PaymentClickListener; both
 * receive this activity and a kind number. The presenter is injected and returned from
 * createPresenter.
 */
package io.jalroren.ui.profile.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding.PaymentBinding
import app.payment.PaymentPresenter
import app.payment.PaymentView
import hilt.HiltPresenterActivity
import com.beldedor.android.sdk.PaymentConfig
import com.beldedor.android.sdk.PaymentResult
import com.beldedor.android.sdk.PaymentSheet
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.base.model.giftcards.CardPaymentInfoView
import javax.inject.Inject
import app.giftcard.ui.MultiDispatchCallback
import app.payment.PaymentClickListener

@AndroidEntryPoint
class PaymentActivity : HiltPresenterActivity<PaymentPresenter>(injectorId = 17), PaymentView {

    companion object {
        private const val DEFAULT_CODE = 0
    }

    lateinit var binding: PaymentBinding

    /**
     * Holds the amount in major units, exactly as read from the extras.
     */
    var amount = 0.0


    @Inject
    lateinit var presenter: PaymentPresenter

    override fun createPresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Throws if the intent carries no extras at all; a missing "amount" key yields 0.0.
        amount = intent.extras!!.getDouble("amount")

        // Without "payment_info" no sheet is shown, but the buttons below are still wired.
        intent.extras!!.getParcelable<CardPaymentInfoView>("payment_info")?.let {
            // The amount is multiplied by 100 and rounded, because 19.99 * 100 is
            // 1998.9999999999998 in floating point, and Math.round turns that into 1999. The ids
            // are sent as strings in the metadata.
            val config = PaymentConfig(
                // Make sure that amount is in correct Halalas ....
                amount = Math.round(amount * 100).toInt(),
                currency = "SAR",
                description = "Android SDK Payment",
                publishableApiKey = "YOUR_PUBLISHABLE_API_KEY",
                metadata =
                    mapOf(
                        "gift_card_payment_id" to it.giftCardPaymentId.toString(),
                        "employee_name" to it.employeeName,
                        "gift_card_id" to it.giftCardId.toString(),
                        "channel_id" to it.channelId.toString(),
                        "employee_id" to it.employeeId.toString()
                    )
            )
            // MultiDispatchCallback kind 0 takes the result: it shows the success or failure layout
            // or an error dialog, and a cancel finishes with "payment_canceled".
            val callback: (PaymentResult) -> Unit = { result ->
                MultiDispatchCallback(this, 0).onResult(result)
            }

            PaymentSheet(this, callback, config).present()
        }

        binding.backButton.setOnClickListener { /* cancel/back */
            finish()
        }

        binding.payButton.setOnClickListener {
            PaymentClickListener(this, 1).onClick(it)
        }
        binding.cancelButton.setOnClickListener {
            // Cancel also finishes with RESULT_OK, with "payment_try_again" (PaymentClickListener
            // kind 2). Callers tell the outcomes apart by the "payment_result" string.
            PaymentClickListener(this, 2).onClick(it)
        }
    }

    /**
     * The result is set before finish so that it reaches the caller; resultCode is RESULT_OK for
     * every outcome.
     */
    fun finishWithResult(paymentResult: String) {
        val intent = Intent()
        intent.putExtra("payment_result", paymentResult)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}

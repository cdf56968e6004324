/*
 * One class implements four unrelated callback interfaces, and target is cast to whatever type
 * each method expects, so a mismatched target throws ClassCastException. Only onActivityResult
 * looks at kind: 0 handles a gift card payment result, 1 a picked location during registration,
 * and any other kind a phone permission answer. subscribe feeds search text into an Observable,
 * onComplete decides after a remote config fetch whether the splash shows an update dialog, and
 * onResult reflects payment sheet outcomes on the payment screen.
 */
package app.giftcard.ui

import actions.ActivityAction
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.beldedor.android.sdk.PaymentResult
import com.beldedor.android.sdk.PaymentSheetResultCallback
import app.ui3.BaseActivity
import app.phonecall.PhoneCallPresenter as PhoneCallFragment
import io.jalroren.ui.profile.gift_cards.details.GiftCardDetailsActivity
import io.jalroren.ui.profile.gift_cards.my_cards.activity.MyCardsActivity
import io.jalroren.ui.profile.gift_cards.search.SearchCardsActivity
import io.jalroren.ui.profile.payment.PaymentActivity
import io.jalroren.ui.splash.SplashActivity
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity
import app.registration.RegisterContracts
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import presenter.SplashPresenter
import app.text.watch.TextChangeWatcher as EmitterTextWatcher
import splash.UpdateDialogListener

// The kind selects which of the implemented callbacks an instance stands for.
class MultiDispatchCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ActivityResultCallback<Any?>, ObservableOnSubscribe<Any?>, PaymentSheetResultCallback, OnCompleteListener<Any?> {

    override fun onActivityResult(o: Any?) {
        val receiver = target
        when (kind) {
            0 -> {
                val result = o as ActivityResult
                val activity = receiver as GiftCardDetailsActivity
                // -1 is Activity.RESULT_OK. Any other result code, and any missing or unlisted
                // extra, leaves the screen untouched.
                if (result.resultCode == -1) {
                    val stringExtra = result.data?.getStringExtra("payment_result")
                    when (stringExtra) {
                        "payment_try_again" -> {
                            // Retrying replays a click on the pay button, so the payment starts
                            // again through that button's own listener.
                            activity.binding!!.btnPay.performClick()
                        }
                        "payment_success" -> {
                            activity.startActivity(Intent(activity, MyCardsActivity::class.java))
                            // Finishing after opening MyCardsActivity removes the paid card's
                            // details from the back stack.
                            activity.finish()
                        }
                        "payment_canceled" -> {
                            // a cancelled payment leaves the screen as it is
                        }
                    }
                }
            }

            1 -> {
                val activityResult = o as ActivityResult
                val activity = receiver as CompleteRegistrationActivity
                val presenter = activity.presenter
                if (activityResult.resultCode == -1) {
                    val extras = activityResult.data?.extras
                    // The two coordinates are stored even when null, but the view only shows an
                    // address that is present.
                    if (extras != null) {
                        presenter.specialization = extras.getString("LatitudeResult")
                        presenter.fromDate = extras.getString("LongitudeResult")
                        val address = extras.getString("AddressLineResult")
                        presenter.toDate = address
                        if (address != null) {
                            (presenter.view as RegisterContracts.View?)?.showAddress(address)
                        }
                    }
                }
            }

            else -> {
                // The result is the nullable grant flag, so both null and false skip the call.
                val granted = o as Boolean?
                val fragment = receiver as PhoneCallFragment
                if (granted == true) {
                    val phoneNumber = fragment.phoneNumber
                    if (phoneNumber != null) {
                        // ACTION_CALL places the call at once, without a dialer confirmation, and
                        // needs the CALL_PHONE permission just granted.
                        val intent = Intent("android.intent.action.CALL")
                        intent.data = Uri.parse("tel:" + phoneNumber)
                        fragment.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Every subscription adds a new watcher built with kind 0 that pushes etSearch text changes
     * into the emitter, and no watcher is removed here.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val activity = target as SearchCardsActivity
        val binding = activity.binding!!
        val watcher = EmitterTextWatcher(emitter, 0)
        binding.etSearch.addTextChangedListener(watcher)
    }

    /**
     * A failed fetch proceeds. An empty new_version_code calls onVersionCodeMissing. Otherwise the
     * value is parsed: "35" is above 28 and shows the update dialog, while "28" proceeds. A
     * non-numeric value makes parseInt throw NumberFormatException.
     */
    override fun onComplete(task: Task<Any?>) {
        val presenter = target as SplashPresenter
        if (task.isSuccessful) {
            val versionCode = presenter.remoteConfig.getString("new_version_code")
            if (versionCode.length > 0) {
                if (Integer.parseInt(versionCode) > 28) {
                    val view = presenter.view
                    // With no attached view, neither the dialog nor proceed runs.
                    if (view != null) {
                        val activity = view as SplashActivity
                        // R.string.update_available
                        val title = activity.resources.getString(2132018478)
                        // R.string.update_app
                        val message = activity.resources.getString(2132018477)
                        activity.showDialog(title, message, 2132018479, UpdateDialogListener(activity))
                    }
                } else {
                    presenter.proceed()
                }
            } else {
                presenter.onVersionCodeMissing()
            }
        } else {
            presenter.proceed()
        }
    }

    /**
     * Completed results branch on the payment status, Failed shows an error dialog, and Canceled
     * finishes with the same "payment_canceled" string that the kind 0 branch of onActivityResult
     * leaves alone. Every branch does nothing while presenter.view is null.
     */
    override fun onResult(result: PaymentResult) {
        val activity = target as PaymentActivity
        val presenter = activity.presenter
        if (result is PaymentResult.Completed) {
            val payment = result.payment
            val status = payment.status
            if (status == "paid") {
                val view = presenter.view
                if (view != null) {
                    val paymentActivity = view as PaymentActivity
                    paymentActivity.binding!!.layoutSuccess.visibility = View.VISIBLE
                    val successBinding = paymentActivity.binding!!
                    // The success text is formatted from the activity's own amount. payment.amount
                    // is only logged.
                    val message = paymentActivity.getString(2132018508, paymentActivity.amount.toString())
                    successBinding.tvSuccessMessage.text = message
                    Log.e("Success", "Amount " + payment.amount)
                }
            } else if (status == "failed") {
                // The failure message comes from the "message" entry of payment.source. If it is
                // null, an empty string is logged instead.
                val message = payment.source["message"] as String?
                val view = presenter.view
                if (view != null) {
                    val errorMessage = message ?: ""
                    (view as PaymentActivity).binding!!.layoutFailure.visibility = View.VISIBLE
                    Log.e("Failed", errorMessage)
                }
            } else {
                // Any status other than "paid" or "failed" shows the same failure layout, with a
                // fixed log message.
                val view = presenter.view
                if (view != null) {
                    (view as PaymentActivity).binding!!.layoutFailure.visibility = View.VISIBLE
                    Log.e("Failed", "Oops! An error has occurred, Please try again.")
                }
            }
        } else if (result is PaymentResult.Failed) {
            val view = presenter.view
            if (view != null) {
                // A null localizedMessage leaves the dialog with an empty body under the error
                // title.
                val message = result.error.localizedMessage ?: ""
                val paymentActivity = view as PaymentActivity
                // R.string.error
                val title = paymentActivity.resources.getString(2132017400)
                BaseActivity.showDefaultDialog(paymentActivity, title, message, ActivityAction(paymentActivity, 20))
            }
        } else if (result is PaymentResult.Canceled) {
            val view = presenter.view
            if (view != null) {
                (view as PaymentActivity).finishWithResult("payment_canceled")
                Log.e("Canceled", "Canceled")
            }
        }
    }
}

/*
 * Closes PaymentActivity on click, choosing by kind: 0 just finishes, 1 returns the success
 * result, and any other value returns the try-again result.
 */
package app.payment

import android.view.View
import io.jalroren.ui.profile.payment.PaymentActivity

class PaymentClickListener(
    val activity: PaymentActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.finishWithResult("payment_success")
            else -> activity.finishWithResult("payment_try_again")
        }
    }

}

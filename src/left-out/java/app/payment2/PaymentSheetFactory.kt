// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved whole from src/main/java/app/payment2/PaymentSheetFactory.kt:
// a renamed copy of the payment SDK's (com.beldedor.android.sdk) sheet activity lazies
// (PaymentSheetActivity, its data binding through androidx.databinding internals g_2, the SDK's R,
// PaymentSheetViewModel and its factory, obfuscated lifecycle classes S3.y_2/V5.d_2): internals of
// an SDK that no registry here serves, and data binding is not in the build.
package app.payment2

import io.jalroren.R
import android.view.ViewGroup
import androidx.databinding.g_2
import com.beldedor.android.sdk.PaymentConfig
import com.beldedor.android.sdk.data.PaymentSheetViewModel
import com.beldedor.android.sdk.databinding.ActivityPaymentSheetBinding
import com.beldedor.android.sdk.ui.PaymentSheetActivity
import com.beldedor.android.sdk.ui.`PaymentSheetActivity$viewModel$2$factory$1`
import kotlin.jvm.internal.Lambda
import xc.a_2
import S3.y_2
import V5.d_2

class PaymentSheetFactory(private val act: PaymentSheetActivity, private val num2: Int) : Lambda<Any?>(0),
    a_2<Any?> {

    override fun invoke(): Any? {
        // num2 picks the result: 0 inflates and binds the sheet layout, 1 reads the PaymentConfig
        // extra, and any other value obtains the view model.
        return when (num2) {
            0 -> {
                val intValue = com.beldedor.android.sdk.R.layout.activity_payment_sheet
                // The layout is set first so the content container already holds it when g_2.a
                // binds it with the same id.
                act.setContentView(intValue)
                val image = act.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                g_2.a(image, 0, intValue) as ActivityPaymentSheetBinding
            }

            1 -> {
                act.intent.getParcelableExtra<PaymentConfig>("com.beldedor.android.sdk.ui.PaymentSheetActivityResultContract.extra_args")
            }

            else -> { // 2
                val localLayout = PaymentSheetViewModel::class
                val factory = `PaymentSheetActivity$viewModel$2$factory$1`(act)
                val factory2 = d_2(
                    act.getViewModelStore(),
                    factory,
                    act.getDefaultViewModelCreationExtras()
                )
                // A null name from y_2.o is rejected here.
                val canonicalName = y_2.o(localLayout)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // Uses the standard default-key form, so lookups by class alone reach this
                // instance.
                factory2.E(
                    localLayout,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
                ) as PaymentSheetViewModel
            }
        }
    }

}

// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved whole from src/main/java/app/payment/sheet/SubmitPaymentJob.kt:
// a renamed copy of the payment SDK's (com.beldedor.android.sdk) payment submission of its sheet
// view model (PaymentSheetViewModel._payment/_status/_sheetResult, RequestResult, Status,
// PaymentRequest): internals of an SDK that no registry here serves; the SDK's stand-in (stubs/sdk)
// holds only what the app calls.
package app.payment.sheet

import com.beldedor.android.sdk.PaymentResult
import com.beldedor.android.sdk.data.PaymentSheetViewModel
import com.beldedor.android.sdk.data.PaymentSheetViewModel.RequestResult
import com.beldedor.android.sdk.data.PaymentSheetViewModel.Status
import com.beldedor.android.sdk.payment.models.PaymentRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaymentSheetViewModel.submitPaymentJob(request: PaymentRequest) {
    // The request runs on the IO dispatcher. The state updates below run back on the caller's
    // context.
    when (val result = withContext(Dispatchers.IO) { createPaymentJob(request) }) {
        is RequestResult.Success -> {
            // Stored before branching, so the payment is available on both the 3-D Secure path and
            // the completed path.
            _payment.value = result.payment

            // The status is compared case-insensitively. Only "initiated" leads to 3-D Secure;
            // every other status ends the sheet as completed.
            when (result.payment.status.lowercase()) {
                "initiated" -> {
                    _status.value = Status.PaymentAuth3dSecure(result.payment.cardTransactionUrl)
                }

                else -> {
                    _sheetResult.value = PaymentResult.Completed(result.payment)
                }
            }

        }

        is RequestResult.Failure -> {
            _sheetResult.value = PaymentResult.Failed(result.e)
        }
    }
}

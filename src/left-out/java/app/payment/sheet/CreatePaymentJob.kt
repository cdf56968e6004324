// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved whole from src/main/java/app/payment/sheet/CreatePaymentJob.kt:
// a renamed copy of the payment SDK's (com.beldedor.android.sdk) payment request of its sheet view
// model (PaymentSheetViewModel._paymentService, RequestResult, ApiException, PaymentRequest):
// internals of an SDK that no registry here serves; the SDK's stand-in (stubs/sdk) holds only what
// the app calls.
package app.payment.sheet

import com.beldedor.android.sdk.data.PaymentSheetViewModel
import com.beldedor.android.sdk.data.PaymentSheetViewModel.RequestResult
import com.beldedor.android.sdk.exceptions.ApiException
import com.beldedor.android.sdk.payment.models.PaymentRequest

/**
 * Every Exception, including ApiException, becomes a Failure result instead of propagating to the
 * caller.
 */
suspend fun PaymentSheetViewModel.createPaymentJob(request: PaymentRequest) = try {
    val payment = _paymentService.create(request)

    RequestResult.Success(payment)
} catch (e: ApiException) {
    RequestResult.Failure(e)
} catch (e: Exception) {
    RequestResult.Failure(e)
}

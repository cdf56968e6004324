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

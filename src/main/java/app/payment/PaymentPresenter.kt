package app.payment

import app.base.BasePresenter

/**
 * The payment screen's presenter. It has no dependencies: the payment sheet answers the screen
 * itself, and the result handling (MultiDispatchCallback.onResult) reaches the screen through
 * [view]. The injection builds it as PaymentViewModel(2), the base's kind.
 */
class PaymentPresenter(kind: Int = 2) : BasePresenter<PaymentView>(kind)

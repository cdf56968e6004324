package app.payment

/** The payment screen, as its presenter holds it. */
interface PaymentView

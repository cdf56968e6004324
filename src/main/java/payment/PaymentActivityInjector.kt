package payment

/** The activity component as the injector of PaymentActivity (its cast in ActivityInjector). */
interface PaymentActivityInjector

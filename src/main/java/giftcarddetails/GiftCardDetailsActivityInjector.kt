package giftcarddetails

/** The activity component as the injector of GiftCardDetailsActivity (its cast in ActivityInjector). */
interface GiftCardDetailsActivityInjector

package giftcards

/** The activity component as the injector of GiftCardsActivity (its cast in ActivityInjector). */
interface GiftCardsActivityInjector

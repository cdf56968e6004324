package mycards

/** The activity component as the injector of MyCardsActivity (its cast in ActivityInjector). */
interface MyCardsActivityInjector

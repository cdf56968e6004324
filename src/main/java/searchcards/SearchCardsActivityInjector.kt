package searchcards

/** The activity component as the injector of SearchCardsActivity (its cast in ActivityInjector). */
interface SearchCardsActivityInjector

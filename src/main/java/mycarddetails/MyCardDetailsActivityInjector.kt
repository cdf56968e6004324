package mycarddetails

/** The activity component as the injector of MyCardDetailsActivity (its cast in ActivityInjector). */
interface MyCardDetailsActivityInjector

package home

/** The activity component as the injector of MainActivity (its cast in ActivityInjector). */
interface MainActivityInjector

package login

/** The activity component as the injector of LoginActivity (its cast in ActivityInjector). */
interface LoginActivityInjector

package registercomplete

/** The activity component as the injector of RegistrationCompleteActivity (its cast in ActivityInjector). */
interface RegistrationCompleteActivityInjector

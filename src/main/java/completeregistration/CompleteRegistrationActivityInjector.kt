package completeregistration

/** The activity component as the injector of CompleteRegistrationActivity (its cast in ActivityInjector). */
interface CompleteRegistrationActivityInjector

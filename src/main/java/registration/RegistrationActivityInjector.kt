package registration

/** The activity component as the injector of RegistrationActivity (its cast in ActivityInjector). */
interface RegistrationActivityInjector

package registrationwebview

/** The activity component as the injector of RegistrationWebViewActivity (its cast in ActivityInjector). */
interface RegistrationWebViewActivityInjector

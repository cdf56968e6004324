package splash

/** The activity component as the injector of SplashActivity (its cast in ActivityInjector). */
interface SplashActivityInjector

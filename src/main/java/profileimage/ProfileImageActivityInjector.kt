package profileimage

/** The activity component as the injector of ProfileImageActivity (its cast in ActivityInjector). */
interface ProfileImageActivityInjector

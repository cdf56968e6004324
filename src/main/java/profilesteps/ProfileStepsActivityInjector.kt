package profilesteps

/** The activity component as the injector of ProfileStepsActivity (its cast in ActivityInjector). */
interface ProfileStepsActivityInjector

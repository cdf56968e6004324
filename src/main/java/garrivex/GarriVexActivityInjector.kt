package garrivex

/** The activity component as the injector of GarriVexActivity (its cast in ActivityInjector). */
interface GarriVexActivityInjector

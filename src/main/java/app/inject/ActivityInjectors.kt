package app.inject

/** The activity component as the injector of EditFavJobsActivity (its cast in ActivityInjector). */
interface EditFavJobsActivityInjector

/** The activity component as the injector of FavJobsActivity (its cast in ActivityInjector). */
interface FavJobsActivityInjector

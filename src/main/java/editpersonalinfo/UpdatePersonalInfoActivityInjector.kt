package editpersonalinfo

/** The activity component as the injector of UpdatePersonalInfoActivity (its cast in ActivityInjector). */
interface UpdatePersonalInfoActivityInjector

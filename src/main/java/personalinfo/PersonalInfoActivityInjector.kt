package personalinfo

/** The activity component as the injector of PersonalInfoActivity (its cast in ActivityInjector). */
interface PersonalInfoActivityInjector

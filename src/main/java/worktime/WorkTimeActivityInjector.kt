package worktime

/** The activity component as the injector of WorkTimeActivity (its cast in ActivityInjector). */
interface WorkTimeActivityInjector

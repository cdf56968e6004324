package taskdetails

/** The activity component as the injector of TaskDetailsActivity (its cast in ActivityInjector). */
interface TaskDetailsActivityInjector

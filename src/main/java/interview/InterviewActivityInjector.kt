package interview

/** The activity component as the injector of InterviewActivity (its cast in ActivityInjector). */
interface InterviewActivityInjector

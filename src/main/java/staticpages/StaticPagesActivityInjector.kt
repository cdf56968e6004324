package staticpages

/** The activity component as the injector of StaticPagesActivity (its cast in ActivityInjector). */
interface StaticPagesActivityInjector

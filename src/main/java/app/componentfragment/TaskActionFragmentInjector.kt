package app.componentfragment

/** The fragment component as the injector of TaskActionFragment (its cast in the fragment's Hilt base). */
interface TaskActionFragmentInjector

package tasks.base

/** The fragment component as the injector of TasksContainerFragment (its cast in the fragment's Hilt base). */
interface TasksContainerFragmentInjector

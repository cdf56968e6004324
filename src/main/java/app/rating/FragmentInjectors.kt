package app.rating

/** The fragment component as the injector of TaskRatingCommentsFragment (its cast in the fragment's Hilt base). */
interface FragmentComponent

/** The fragment component as the injector of TaskDetailsFragment (its cast in the fragment's Hilt base). */
interface TaskDetailsComponent

/** The fragment component as the injector of TaskRatingDetailsFragment (its cast in the fragment's Hilt base). */
interface TaskRatingDetailsComponent

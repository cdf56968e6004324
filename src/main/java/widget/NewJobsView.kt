package widget

/** The new-jobs home-screen widget as its presenter sees it. */
interface NewJobsView

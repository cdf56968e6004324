package widget

/** The next-job home-screen widget as its presenter sees it. */
interface NextJobView

package app.worktime.ui

/** A work-time row (WorkTimeItem) as its presenter's error handler shows errors on it. */
interface WorkTimeView {
    fun showError(errorMessage: String)
}

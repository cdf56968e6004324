package app.inject

/** The favourite-job screens (list and edit) as the profile presenter's callbacks see them. */
interface FavJobsView {
    fun setLoading(isLoading: Boolean)
    fun showFavJobs(favJobs: List<Any>)
    fun showError(errorMessage: String)
    /** Only the list screen does something when the list is empty. */
    fun showEmpty() {}
}

package education.listeners

import app.model.MyEducationView

/** The list of the employee's educations, as its presenter and callbacks reach it. */
interface MyEducationsView {
    fun showEducations(educations: List<MyEducationView>)
    fun showLoading()
    fun hideLoading()
    fun onDataLoaded(items: ArrayList<MyEducationView>?, total: Int?)

    /** The last page has come: no more pages are asked for. */
    fun enableLoadMore()
    fun showEmptyState()
    fun hideEmptyState()
    fun showError(errorMessage: String)

    fun showEducationDetails(
        degree: String,
        placeOfStudy: String,
        specialization: String,
        startDate: String?,
        endDate: String?,
        isCompleted: Boolean,
    )
}

package experience

import io.jalroren.base.model.tasks.ReasonView

/**
 * The experience screens as ExperiencePresenter and its callbacks reach them: the list
 * (MyExperiencesActivity) and the form (ExperienceInfoActivity) share the presenter. The calls that
 * only one of them answers do nothing on the other.
 */
interface ExperienceView {
    fun setLoading(isLoading: Boolean)
    fun showError(errorMessage: String)

    // the list
    fun showExperiences(educations: List<Any>) {}
    fun showEmpty() {}
    fun showContent() {}
    fun setLoadingMore() {}
    fun onAdded() {}
    fun onUpdated() {}
    fun onDeleted() {}
    fun onFinished() {}
    fun onDialog(title: String?, message: String?, positiveButtonTitle: String?, hasNegativeButton: Boolean?, isCancelable: Boolean?) {}
    fun showOptions(options: ArrayList<Any>?, selectedIndex: Int?) {}

    // the form
    /** Shows the delete action (the form is editing an existing experience). */
    fun showEmptyState() {}

    /** An added experience; the form has one saved-dialog for adding and updating. */
    fun onCreateSuccess() = onUpdateSuccess()
    fun onUpdateSuccess() {}
    fun onDeleteSuccess() {}
    fun showReasons(reasons: ArrayList<ReasonView>?, selectedId: Int?) {}
    fun onNoData() {}
    fun populateFields(place: String?, startDate: String?, endDate: String?, isInProgress: Boolean?, isCurrentlyWorking: Boolean?) {}
    fun showLoading() {}
    fun hideLoading() {}
}

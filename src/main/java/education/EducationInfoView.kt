package education

import app.model.UniversityView
import io.jalroren.data.features.profile.model.UniversityEntity

/** The education form (add / edit one education), as its presenter and callbacks reach it. */
interface EducationInfoView {
    fun showErrorMessage(errorMessage: String)

    /**
     * An added education; the form has one saved-dialog for adding and updating
     * (EducationInfoActivity.showUpdateSuccess).
     */
    fun showCreateSuccess() = showUpdateSuccess()

    fun showUpdateSuccess()
    fun showDeleteSuccess()

    /** Shows the delete action (the form is editing an existing education). */
    fun showProgress()
    fun hideProgress()
    fun showEducations(educations: List<UniversityEntity>)

    fun populateFields(
        degree: String,
        placeOfStudy: String,
        specialization: String,
        startDate: String?,
        endDate: String?,
        isContinuing: Boolean
    )

    fun populateUniversitySpinner(universities: ArrayList<UniversityView>, selected: Int?)
}

package mappers

import app.hiring.model.MyEducation
import app.model.DegreeDetailsView
import app.model.MyEducationView
import app.model.UniversityView

/** One education to the item the educations list shows. */
object BundleUtils {
    /** [education] is a MyEducation (a page's items come as a list of Any). */
    fun toEducationView(education: Any?): MyEducationView {
        education as MyEducation
        return MyEducationView(
            education.actualDuration,
            education.applicantId,
            education.degree,
            education.field,
            education.fromDate,
            education.id,
            education.inProgress,
            education.location,
            education.toDate,
            UniversityView(education.university.id ?: -1, education.university.title),
            DegreeDetailsView(education.degreeDetails.type, education.degreeDetails.title)
        )
    }
}

package education.listeners

/** The education form's view, as the education callbacks in this package name it. */
typealias EducationInfoView = education.EducationInfoView

package io.jalroren.ui.profile.education.my_educations

/** One education of the list, as the list screen names it. */
typealias Education = app.model.MyEducationView

package infoscreen

/** The personal info screen, as the presenter holds it (the callbacks cast it to the activity). */
interface PersonalInfoView

package app.errors

/** The app language of the session (UserSession.getLanguage), as its readers name it. */
val UserSession.language: String get() = getLanguage()

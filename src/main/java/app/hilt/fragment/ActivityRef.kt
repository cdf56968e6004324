package app.hilt.fragment

/** The fragment component as the injector of RegistrationFragment (its cast in the fragment's Hilt base). */
interface ActivityRef

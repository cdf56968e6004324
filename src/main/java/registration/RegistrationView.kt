package registration

/** The registration screen (RegistrationActivity) as its presenter sees it. */
interface RegistrationView

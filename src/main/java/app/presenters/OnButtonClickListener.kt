package app.presenters

/**
 * Marks the host of the registration steps (RegistrationActivity); the step fragments refuse any
 * other host when they attach.
 */
interface OnButtonClickListener

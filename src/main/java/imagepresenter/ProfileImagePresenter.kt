package imagepresenter

/** The profile image screen's presenter: the merged RegistrationInfoPresenter, mode 4. */
typealias ProfileImagePresenter = app.registration2.RegistrationInfoPresenter

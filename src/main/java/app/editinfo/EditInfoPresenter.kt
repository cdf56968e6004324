package app.editinfo

import app.errors.StringProvider
import app.inject.ProfilePresenter

/**
 * The merged profile presenter (app.inject.ProfilePresenter, mode 5) as the required-info page's
 * callbacks read it: its attached view is the EditPersonalInfoFragment. Every member reads through
 * to the presenter, so nothing is copied.
 */
class EditInfoPresenter(val presenter: ProfilePresenter) {
    val view: EditPersonalInfoFragment?
        get() = presenter.view as EditPersonalInfoFragment?

    /** The Bundle the page collects the form values in. */
    val extra: Any?
        get() = presenter.extra

    val stringProvider: StringProvider
        get() = presenter.stringProvider

    /** The file path of the picked ID card image. */
    var uri: String?
        get() = presenter.uri
        set(value) {
            presenter.uri = value
        }
}

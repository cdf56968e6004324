package imagescreen

import app.ui3.PresenterActivity
import imagepresenter.ProfileImagePresenter

/** The base of the profile image screen: a presenter activity with the profile image presenter. */
typealias ProfileImageBaseActivity = PresenterActivity<ProfileImagePresenter>

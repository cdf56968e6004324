package profilescreen

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment
import io.jalroren.ui.profile.ProfileFragment

/** The Hilt base of ProfileFragment: injects it from its fragment component. */
abstract class ProfileBaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectProfileFragment(this as ProfileFragment)

    /** The presenter the screen declares; it becomes the fragment's presenter. */
    abstract fun getPresenter(): BasePresenter<*>

    override fun createPresenter(): BasePresenter<*> = getPresenter()
}

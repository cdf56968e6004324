package app.registration2

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of RegistrationFragment: injects it from its fragment component. */
abstract class RegistrationBaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectRegistrationFragment(this as RegistrationFragment)

    /** The presenter the screen declares; it becomes the fragment's presenter. */
    abstract fun getPresenter(): BasePresenter<*>

    override fun createPresenter(): BasePresenter<*> = getPresenter()
}

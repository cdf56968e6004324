package app.otp

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of OtpFragment: injects it from its fragment component. */
abstract class MvpFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectOtpFragment(this as OtpFragment)

    /** The presenter the screen declares; it becomes the fragment's presenter. */
    abstract fun getPresenter(): BasePresenter<*>

    override fun createPresenter(): BasePresenter<*> = getPresenter()
}

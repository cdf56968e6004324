package app.profile3

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of ProfileFragment2: injects it from its fragment component. */
abstract class BaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectProfileFragment2(this as ProfileFragment2)
}

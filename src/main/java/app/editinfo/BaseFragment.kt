package app.editinfo

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of EditPersonalInfoFragment: injects it from its fragment component. */
abstract class BaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectEditPersonalInfoFragment(this as EditPersonalInfoFragment)
}

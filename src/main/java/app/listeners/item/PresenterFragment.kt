package app.listeners.item

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of AllJobsFragment: injects it from its fragment component. */
abstract class PresenterFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectAllJobsFragment(this as AllJobsFragment)
}

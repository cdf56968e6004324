package app.task

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of ApprovedTaskFragment: injects it from its fragment component. */
abstract class JobListFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectApprovedTaskFragment(this as ApprovedTaskFragment)
}

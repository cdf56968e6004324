package app.tasks2

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of JobDetailsFragment: injects it from its fragment component. */
abstract class BaseMvpFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectJobDetailsFragment(this as JobDetailsFragment)
}

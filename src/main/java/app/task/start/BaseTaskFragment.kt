package app.task.start

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of LocationCheckFragment: injects it from its fragment component. */
abstract class BaseTaskFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectLocationCheckFragment(this as LocationCheckFragment)
}

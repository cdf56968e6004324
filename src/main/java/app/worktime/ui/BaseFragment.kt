package app.worktime.ui

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment
import io.jalroren.ui.worktime.WorkTimeFragment

/** The Hilt base of WorkTimeFragment: injects it from its fragment component. */
abstract class BaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectWorkTimeFragment(this as WorkTimeFragment)
}

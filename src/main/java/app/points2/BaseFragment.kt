package app.points2

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of PointsFragment: injects it from its fragment component. */
abstract class BaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectPointsFragment(this as PointsFragment)
}

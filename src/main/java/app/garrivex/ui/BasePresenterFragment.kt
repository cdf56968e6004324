package app.garrivex.ui

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of GarriVexFragment: injects it from its fragment component. */
abstract class BasePresenterFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectGarriVexFragment(this as GarriVexFragment)
}

package app.business.ui

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of BusinessProfileFragment: injects it from its fragment component. */
abstract class AnswerHolder<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectBusinessProfileFragment(this as BusinessProfileFragment)

    /** The presenter the screen declares; it becomes the fragment's presenter. */
    abstract fun getPresenter(): BasePresenter<*>

    override fun createPresenter(): BasePresenter<*> = getPresenter()
}

package app.rejectedtask

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of RejectedTaskFragment: injects it from its fragment component. */
abstract class BaseMvpFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectRejectedTaskFragment(this as RejectedTaskFragment)

    /** The presenter the screen declares; it becomes the fragment's presenter. */
    abstract fun getPresenter(): BasePresenter<*>

    override fun createPresenter(): BasePresenter<*> = getPresenter()
}

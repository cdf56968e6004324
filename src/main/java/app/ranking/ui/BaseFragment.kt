package app.ranking.ui

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of RankingFragment: injects it from its fragment component. */
abstract class BaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectRankingFragment(this as RankingFragment)

    /** The presenter the screen declares; it becomes the fragment's presenter. */
    abstract fun getPresenter(): BasePresenter<*>

    override fun createPresenter(): BasePresenter<*> = getPresenter()
}

package app.tasks.search

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of TasksSearchFragment: injects it from its fragment component. */
abstract class BaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectTasksSearchFragment(this as TasksSearchFragment)

    /** The presenter the fragment created (the task rows' callbacks read its view). */
    @Suppress("UNCHECKED_CAST")
    fun getPresenter(): P = basePresenter as P
}

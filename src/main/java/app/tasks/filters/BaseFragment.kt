package app.tasks.filters

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of TaskFiltersFragment: injects it from its fragment component. */
abstract class BaseFragment : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectTaskFiltersFragment(this as TaskFiltersFragment)
}

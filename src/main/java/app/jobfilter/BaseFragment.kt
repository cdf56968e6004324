package app.jobfilter

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of JobCategoryFilterFragment: injects it from its fragment component. */
abstract class BaseFragment : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectJobCategoryFilterFragment(this as JobCategoryFilterFragment)
}

package app.tasks2

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of AcceptTaskFragment (a bottom sheet): injects it from its fragment component. */
abstract class JobListFragment : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectAcceptTaskFragment(this as AcceptTaskFragment)
}

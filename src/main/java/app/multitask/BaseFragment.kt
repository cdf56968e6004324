package app.multitask

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of ChooseMultiTaskDaysFragment (a bottom sheet): injects it from its fragment component. */
abstract class BaseFragment : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectChooseMultiTaskDaysFragment(this as ChooseMultiTaskDaysFragment)
}

package app.tasks2

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of TaskExtendFragment (a bottom sheet): injects it from its fragment component. */
abstract class OtpFragment : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectTaskExtendFragment(this as TaskExtendFragment)
}

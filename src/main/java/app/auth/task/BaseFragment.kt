package app.auth.task

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of TaskAuthenticationFragment (a bottom sheet): injects it from its fragment component. */
abstract class BaseFragment : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectTaskAuthenticationFragment(this as TaskAuthenticationFragment)
}

package app.reject

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of RejectTaskFragment (a bottom sheet): injects it from its fragment component. */
abstract class BaseBottomSheetFragment : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectRejectTaskFragment(this as RejectTaskFragment)
}

package app.location

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of AuthByLocationFragment (a bottom sheet): injects it from its fragment component. */
abstract class OtpFragment : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectAuthByLocationFragment(this as AuthByLocationFragment)
}

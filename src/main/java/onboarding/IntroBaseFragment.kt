package onboarding

import di.FragmentComponentImpl
import hilt.HiltFragment
import io.jalroren.ui.intro.IntroFragment

/** The Hilt base of IntroFragment: injects it from its fragment component. */
abstract class IntroBaseFragment : HiltFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectIntroFragment(this as IntroFragment)
}

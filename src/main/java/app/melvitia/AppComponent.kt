package app.melvitia

import di.FragmentComponentImpl
import hilt.HiltSheetFragment

/** The Hilt base of MelviTiaFragment: injects it from its fragment component. */
abstract class AppComponent : HiltSheetFragment() {
    override fun inject(component: FragmentComponentImpl) = component.injectMelviTiaFragment(this as MelviTiaFragment)
}

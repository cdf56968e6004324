package appchoice

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment
import io.jalroren.ui.intro.appropriateapp.ChooseAppropriateAppFragment

/** The Hilt base of ChooseAppropriateAppFragment: injects it from its fragment component. */
abstract class ChooseAppBaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    abstract var presenter: P

    override fun inject(component: FragmentComponentImpl) = component.injectChooseAppropriateAppFragment(this as ChooseAppropriateAppFragment)

    /** The injected presenter is the fragment's presenter. */
    override fun createPresenter(): BasePresenter<*> = presenter
}

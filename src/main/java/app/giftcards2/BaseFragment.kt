package app.giftcards2

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment

/** The Hilt base of CardsFragment: injects it from its fragment component. */
abstract class BaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectCardsFragment(this as CardsFragment)
}

package notificationlist

import app.base.BasePresenter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment
import io.jalroren.ui.notifications.NotificationsFragment

/** The Hilt base of NotificationsFragment: injects it from its fragment component. */
abstract class NotificationsBaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    override fun inject(component: FragmentComponentImpl) = component.injectNotificationsFragment(this as NotificationsFragment)
}

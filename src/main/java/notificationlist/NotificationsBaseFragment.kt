package notificationlist

import app.base.BasePresenter
import app.tasks.payout.NotificationsViewModel
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment
import io.jalroren.ui.notifications.NotificationsFragment

/**
 * The Hilt base of NotificationsFragment: injects it from its fragment component, sets the screen
 * up through [bindListeners], takes the screen's [presenter] as the fragment's presenter, and asks it
 * for the next page when the list's page listener fires.
 */
abstract class NotificationsBaseFragment<V, P : BasePresenter<*>> : HiltPresenterFragment<V, P>() {
    abstract val presenter: P

    /** Sets up the list and the screen's buttons. */
    abstract fun bindListeners()

    override fun inject(component: FragmentComponentImpl) = component.injectNotificationsFragment(this as NotificationsFragment)

    override fun setupViews() {
        bindListeners()
    }

    override fun createPresenter(): BasePresenter<*> = presenter

    /** Requests the next page of notifications. */
    fun loadPaginationData() {
        (presenter as NotificationsViewModel).loadNotifications()
    }
}

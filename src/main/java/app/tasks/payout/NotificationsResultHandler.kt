/*
 * Routes the outcome of a notifications load back into the view model and its fragment, selected
 * by kind. Kind 0 takes a NotificationsResponse, advances the page, adds the items to the cached
 * response and shows every cached item. Kind 1 shows an error dialog for an AppExceptions. Any
 * other kind treats the result as a Boolean and toggles the progress bar. The view model passes
 * kinds 0, 1 and 2 as the subscriber's last three callbacks.
 */
package app.tasks.payout

import app.model2.NotificationView
import app.ui3.JobListFragment as BaseDialogFragment
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.ui.notifications.NotificationsFragment
import models.NotificationsResponse
import utils.ViewUtils

class NotificationsResultHandler(
    private val viewModel: NotificationsViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val response = result as NotificationsResponse
                // The page advances only after a successful response, so the next load asks for
                // the following page; for example, once page 1 arrives, page becomes 2.
                viewModel.page = viewModel.page + 1
                val cachedResponse = viewModel.cachedResponse
                if (cachedResponse == null) {
                    viewModel.cachedResponse = response
                } else {
                    // The first response becomes the cache, and later pages are appended to its
                    // list in order; if that list is null, nothing is appended.
                    cachedResponse.list?.addAll(response.list)
                }
                // When the server reports no further page, pagination is marked finished so
                // scrolling stops requesting more.
                if (!response.hasNext) {
                    val fragment = viewModel.view as NotificationsFragment?
                    if (fragment != null) {
                        fragment.pagination.finished = true
                    }
                }
                // With no attached fragment, the response is still cached but nothing is
                // displayed.
                val fragment = viewModel.view as NotificationsFragment?
                if (fragment != null) {
                    // Maps every loaded notification to its view model for the adapter
                    val notifications = (viewModel.cachedResponse ?: response).list.map { notification ->
                        NotificationView(
                            notification.id,
                            notification.title,
                            notification.content,
                            notification.isSeen,
                            notification.icon,
                            notification.date,
                            notification.type,
                            notification.businessId,
                            notification.jobId
                        )
                    }.toMutableList()
                    // The whole accumulated list is submitted each time, not just the new page, so
                    // the differ compares it against everything already shown.
                    fragment.notificationsAdapter.differ.submitList(notifications as List<Any?>, null)
                }
            }
            1 -> {
                val exception = result as AppExceptions
                val fragment = viewModel.view as NotificationsFragment?
                if (fragment != null) {
                    // The exception's own message is used first, and the string provider is asked
                    // for a message only when that message is null.
                    val message = exception.message ?: ErrorHandler.getErrorMessage(exception, viewModel.stringProvider)
                    val title = fragment.resources.getString(2132017400)
                    BaseDialogFragment.showErrorDialog(fragment, title, message)
                }
            }
            else -> {
                // True shows the progress bar and false hides it.
                val visible = result as Boolean
                val fragment = viewModel.view as NotificationsFragment?
                if (fragment != null) {
                    ViewUtils.setVisible(fragment.binding.progressBar, visible)
                }
            }
        }
    }
}

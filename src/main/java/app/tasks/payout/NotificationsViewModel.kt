/*
 * Presenter for the notifications screen that loads notifications 20 per page for the chosen list
 * type and marks them read. loadNotifications requests the current page and hands the response to
 * NotificationsResultHandler, which advances page and grows cachedResponse. refresh and
 * applyFilter clear both of these and the fragment's pagination flags before loading again, so the
 * list restarts from the first page. Network calls subscribe on ioScheduler, and results are
 * observed on uiScheduler.
 */
package app.tasks.payout

import app.base.BasePresenter
import io.reactivex.Scheduler
import android.os.Bundle
import app.auth.task.TaskUpdateAction
import app.errors.StringProvider
import app.profile.FavoriteJobMapper as TaggedAdapter
import app.resources.AndroidResourceProvider
import app.tasks.mapper.ProfileNotificationsMapper
import app.tasks.mapper.ReasonsMapper
import app.tasks.mapper.TaskMapper
import io.jalroren.data.features.tasks.model.request.NotificationsReadRequest
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.ObservableRequestSubscriber
import io.jalroren.ui.notifications.NotificationsFragment
import models.NotificationsResponse

class NotificationsViewModel(
    val notificationsRepository: TaskMapper,
    val readRepository: ReasonsMapper,
    val mapper: TaggedAdapter,
    val uiScheduler: Scheduler,
    val ioScheduler: Scheduler,
    val stringProvider: StringProvider
) : BasePresenter<Any>(2) {
    /**
     * Starts at 1, is advanced only by the result handler, and is reset to 1 by refresh and
     * applyFilter.
     */
    var page = 1
    /**
     * Holds every page loaded so far; null means nothing has been loaded yet for the current list.
     */
    var cachedResponse: NotificationsResponse? = null
    /**
     * Sent as the list type query and set by applyFilter to all, business or system.
     */
    var listType: String = "all"
    /**
     * The menu item id picked in the filter popup, which applyFilter maps to a list type.
     */
    var selectedFilterId = 0

    override fun onCreate(bundle: Bundle?) {
        loadNotifications()
    }

    // Loads the current page of notifications for the selected list type
    fun loadNotifications() {
        val notificationsRepository = this.notificationsRepository.dependencies
        // The page size is fixed at 20, and page and listType are read when this call is made, so
        // reset them before calling.
        val source = notificationsRepository.tasksApi.getNotifications(page, 20, listType)
        val notificationsMapper = ProfileNotificationsMapper(notificationsRepository, 1, false)
        source.map(notificationsMapper).subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe(ObservableRequestSubscriber(NoOpLambda, NotificationsResultHandler(this, 0), NotificationsResultHandler(this, 1), NotificationsResultHandler(this, 2)))
    }

    /** Loads the list again from its first page (a push arrived while the tab shows). */
    override fun refresh() {
        page = 1
        cachedResponse = null
        val fragment = view as NotificationsFragment?
        if (fragment != null) {
            val paginationListener = fragment.pagination
            // Clearing these flags lets scrolling trigger loads again after an earlier list
            // reported its last page.
            paginationListener.loading = false
            paginationListener.finished = false
            paginationListener.userScrolled = false
        }
        loadNotifications()
    }

    // Resets paging and reloads the list for the selected filter
    fun applyFilter() {
        page = 1
        cachedResponse = null
        val fragment = view as NotificationsFragment?
        if (fragment != null) {
            fragment.setupRecyclerView()
            val paginationListener = fragment.pagination
            paginationListener.loading = false
            paginationListener.finished = false
            paginationListener.userScrolled = false
        }
        var title = ""
        // An unrecognised id leaves listType unchanged and blanks the title, but the list still
        // reloads from page 1.
        when (selectedFilterId) {
            2131361932 -> {
                title = (stringProvider as AndroidResourceProvider).getStringResource(2132017213)
                listType = "all"
            }
            2131362034 -> {
                title = (stringProvider as AndroidResourceProvider).getStringResource(2132017255)
                listType = "business"
            }
            2131362701 -> {
                title = (stringProvider as AndroidResourceProvider).getStringResource(2132018088)
                listType = "system"
            }
            else -> title = ""
        }
        loadNotifications()
        val currentFragment = view as NotificationsFragment?
        if (currentFragment != null) {
            // The title is set right after the load starts; the load itself completes
            // asynchronously.
            currentFragment.binding.filterText.setText(title)
        }
    }

    /**
     * Callers pass a single id with a null isAll to mark one notification, or an empty array with
     * true to mark all of them.
     */
    fun markAsRead(ids: Array<Int>, isAll: Boolean?) {
        val notificationsRepository = this.readRepository.dependencies
        val request = NotificationsReadRequest(ids, isAll)
        // Success runs a TaskUpdateAction built with this presenter and isAll, and errors go to
        // the two shared ExceptionHandler instances.
        notificationsRepository.tasksApi.markNotificationsRead(request).subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe(CompletableRequestSubscriber(TaskUpdateAction(5, this, isAll), ExceptionHandler.appExceptionHandler, ExceptionHandler.requestExceptionHandler))
    }
}

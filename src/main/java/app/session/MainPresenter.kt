/*
 * Drives the settings screen: on creation it loads the server settings into the status line and
 * toggle, and it can also re-register the user with Intercom, update availability and refresh the
 * two home-screen widgets. Each network call is a reactive chain subscribed on ioThread and
 * observed on uiThread. Every handler looks up the current view as a SettingFragment and skips its
 * work when that is null, so results arriving after the view detaches are dropped. Errors go to
 * showError; one handler prefers the exception's own message and the other always uses
 * ErrorHandler text.
 */
package app.session

import app.base.BasePresenter
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.profile4.UserProfile
import app.auth.usecase.TasksRepositoryHolder
import app.data.DataSource
import app.domain.SettingData
import app.errors.StringProvider
import app.errors.UserSession
import app.listener.CheckedChangeListener
import app.model.UserProfileView
import app.profile.mapper.FavoriteJobsPointsMapper
import io.reactivex.Scheduler
import app.setting.SettingDataMapper
import app.setting.SettingRepository
import app.technicalsupport.mapping.TechnicalSupportRepository
import app.technicalsupport.mapping.UserProfileMapper
import app.usecase.SettingUseCase
import app.wrapper.ComponentWrapper
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.ErrorHandler
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.setting.SettingFragment
import io.jalroren.ui.widgets.NewJobsWidget
import io.jalroren.ui.widgets.NextJobWidget
import io.sentry.hints.i_2

/**
 * jobService and nextJobService share a type but are cast to different targets below, so each must
 * wrap the repository its method expects or the cast throws ClassCastException.
 */
class MainPresenter(
    val authRepository: SettingUseCase,
    val preferences: TasksRepositoryHolder,
    val jobRepository: FavoriteJobsPointsMapper,
    val dataSource: DataSource,
    val jobService: ComponentWrapper,
    val profileRepository: SettingUseCase,
    val nextJobService: ComponentWrapper,
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val errorHints: i_2,
    val session: UserSession,
    val stringProvider: StringProvider
) : BasePresenter<Any>(2) {

    // The names the settings screen's actions use for the same collaborators.
    val tasksRepository get() = preferences
    val favoriteJobsPointsMapper get() = jobRepository
    val ioScheduler get() = ioThread
    val uiScheduler get() = uiThread

    override fun onCreate(savedInstanceState: Bundle?) {
        // The OpenChat flag only counts when state is being restored; a fresh creation with null
        // state never calls loadNextJob.
        if (savedInstanceState != null && savedInstanceState.getBoolean("OpenChat", false)) {
            loadNextJob()
        }

        // The chain is only assembled here and no request runs until subscribe at the end;
        // observeOn(uiThread) makes the handlers below run on the UI scheduler, where they touch
        // views.
        val repository = authRepository.repository
        val setting = repository.api.getSettings()
            .map(SettingDataMapper(repository, 0))
            .subscribeOn(ioThread)
            .observeOn(uiThread)
        // The success parameter holds SettingData. Its disabled field decides the status line:
        // true shows a fixed resource string, false shows a resource prefix plus status, and null
        // leaves the line unchanged.
        val subscriber = SingleRequestSubscriber<SettingData>({ webView ->
            val view = view as SettingFragment?
            if (view != null) {
                val disabledText = webView.disabled
                if (disabledText != null) {
                    if (disabledText) {
                        val binding = view.binding!!
                        val disabled = view.resources.getString(2132017232)
                        (binding.statusText as AppCompatTextView).setText(disabled)
                    } else {
                        // Example: disabled=false and status "Active" gives the prefix, a space,
                        // then "Active"; a null status leaves the old text in place.
                        val statusText = webView.status
                        if (statusText != null) {
                            val binding = view.binding!!
                            val statusString = view.resources.getString(2132018266) + " " + statusText
                            (binding.statusText as AppCompatTextView).setText(statusString)
                        }
                    }
                }

                // The toggle keeps its current state when enabled is null.
                val isEnabled = webView.enabled
                if (isEnabled != null) {
                    val boolIsEnabled = isEnabled
                    (view.binding!!.toggle as SwitchCompat).isChecked = boolIsEnabled
                }

                // The listener is attached after isChecked is set, so applying the server value
                // does not fire it as a user change.
                val binding = view.binding!!
                val toggleListener = CheckedChangeListener(view, 2)
                (binding.toggle as SwitchCompat).setOnCheckedChangeListener(toggleListener)
            }
        }, { error ->
            val view = view as SettingFragment?
            if (view != null) {
                // The second lambda prefers the exception's own message and falls back to
                // ErrorHandler; the third lambda always uses ErrorHandler.
                view.showError(error.message ?: ErrorHandler.getErrorMessage(error, stringProvider))
            }
        }, { error ->
            val view = view as SettingFragment?
            if (view != null) {
                view.showError(ErrorHandler.getErrorMessage(error, stringProvider))
            }
        })
        setting.subscribe(subscriber)
    }

    /**
     * Fetches the user profile through the TechnicalSupportRepository behind nextJobService and
     * logs that user into Intercom with it.
     */
    fun loadNextJob() {
        (nextJobService.target as TechnicalSupportRepository).api.getUserProfile()
            .map(UserProfileMapper)
            .subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(SingleRequestSubscriber<UserProfile>({ response ->
                val userProfile = UserProfileView(response.intercomId, response.nickname, response.mobile, response.email)
                // Re-register the current user with Intercom before pushing the profile attributes
                val registration = Registration.create().withUserId(response.intercomId)
                // Logging out first drops any earlier Intercom identity. After login succeeds,
                // UserAttributesUpdater pushes the profile and then opens the messenger.
                Intercom.client().logout()
                val client = Intercom.client()
                client.loginIdentifiedUser(registration, UserAttributesUpdater(userProfile))
            }, { error ->
                val view = view as SettingFragment?
                if (view != null) {
                    view.showError(error.message ?: ErrorHandler.getErrorMessage(error, stringProvider))
                }
            }, { error ->
                val view = view as SettingFragment?
                if (view != null) {
                    view.showError(ErrorHandler.getErrorMessage(error, stringProvider))
                }
            }))
    }

    /**
     * Success runs the no-op completeAction, so only failures reach the view; status is passed to
     * the API even when null.
     */
    fun updateJobStatus(jobId: Int, status: String?) {
        (jobService.target as SettingRepository).api
            .updateAvailability(jobId, status)
            .subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(CompletableRequestSubscriber(EmptyAction.completeAction, { error ->
                val view = view as SettingFragment?
                if (view != null) {
                    view.showError(error.message ?: ErrorHandler.getErrorMessage(error, stringProvider))
                }
            }, { error ->
                val view = view as SettingFragment?
                if (view != null) {
                    view.showError(ErrorHandler.getErrorMessage(error, stringProvider))
                }
            }))
    }

    /**
     * Sends APPWIDGET_UPDATE to each widget provider with the ids of all its placed instances so
     * they redraw. With none placed, the array is empty and the broadcast still goes out.
     */
    fun refreshWidgets(context: Context, application: Application, context1: Context) {
        val nextJobIntent = Intent(context, NextJobWidget::class.java)
        nextJobIntent.action = "android.appwidget.action.APPWIDGET_UPDATE"
        // AppWidgetManager comes from application and the ComponentName from context1, while the
        // intent and broadcast use context. "appWidgetIds" matches
        // AppWidgetManager.EXTRA_APPWIDGET_IDS, which AppWidgetProvider reads to pick the
        // instances to update.
        val nextWidgetIds = AppWidgetManager.getInstance(application).getAppWidgetIds(ComponentName(context1, NextJobWidget::class.java))
        nextJobIntent.putExtra("appWidgetIds", nextWidgetIds)
        context.sendBroadcast(nextJobIntent)

        val newJobsIntent = Intent(context, NewJobsWidget::class.java)
        newJobsIntent.action = "android.appwidget.action.APPWIDGET_UPDATE"
        val newWidgetIds = AppWidgetManager.getInstance(application).getAppWidgetIds(ComponentName(context1, NewJobsWidget::class.java))
        newJobsIntent.putExtra("appWidgetIds", newWidgetIds)
        context.sendBroadcast(newJobsIntent)
    }
}

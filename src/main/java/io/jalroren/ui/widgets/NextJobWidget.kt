/*
 * Home-screen widget provider for the closest accepted job, with the same once-only injection as
 * the new-jobs widget. On each update it checks the session token. When signed out, it pushes a
 * freshly built localized layout with a prompt in the title, and the status is hidden. When signed
 * in, it fetches the closest accepted job asynchronously and gives the mapped result to
 * WidgetUpdateAction; this branch pushes nothing before the request completes.
 */
package io.jalroren.ui.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.tasks.mapper.TaskMapper as TaskRemoteDataSource
import app.callbacks.WidgetUpdateAction
import di.RepositoryComponent
import io.jalroren.R
import io.jalroren.data.features.tasks.model.request.ClosestAcceptedJobRequest
import io.jalroren.network.SingleRequestSubscriber
import javax.inject.Inject
import app.login.ScreenPresenter
import app.errors.UserSession
import widget.NextJobComponent
import widget.NextJobView

/**
 * Implementation of App Widget functionality.
 */
class NextJobWidget : AppWidgetProvider() , NextJobView{

    @Inject
    lateinit var nextJobWidgetPresenter:ScreenPresenter

    @Volatile
    var injected = false

    val interceptorLock = Any()

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Double-checked injection: it must finish before super.onReceive dispatches to onUpdate,
        // which reads the lateinit presenter, and the @Volatile flag lets later calls skip the
        // lock.
        if (!injected) {
            synchronized(interceptorLock) {
                if (!injected) {
                    ((dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context) as NextJobComponent) as RepositoryComponent).injectNextJobWidget(this)
                    injected = true
                }
            }
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        appWidgetIds.forEach { appWidgetId ->
            nextJobWidgetPresenter.view = this
            // An empty token or the literal logged-out marker both count as signed out.
            if((nextJobWidgetPresenter.state as UserSession).getToken().isEmpty() ||
                (nextJobWidgetPresenter.state as UserSession).getToken() == "UserLoggedOutToken"){
                val widgetView = nextJobWidgetPresenter.view as NextJobView?
                if (widgetView != null) {
                    val widget = widgetView as NextJobWidget
                    // A new RemoteViews is built for each id, so the message layout shares no
                    // state with other widget ids; the layout comes from the presenter's
                    // getLocalizedLayout.
                    val views = RemoteViews(
                        context.packageName,
                        widget.nextJobWidgetPresenter.getLocalizedLayout()
                    )
                    views.setTextViewText(R.id.jobTitle,context.resources.getString(R.string.open_the_app_to_changed_status))
                    views.setViewVisibility(R.id.jobStatus,View.GONE)
                    appWidgetManager.updateAppWidget(appWidgetId,views)
                }
            }
            else {
                // The request runs on the presenter's io scheduler, is mapped by
                // TaskRemoteDataSource(client, 1, false), and is delivered on the ui scheduler to
                // WidgetUpdateAction with this id and manager.
                val source = nextJobWidgetPresenter.source as TaskRemoteDataSource
                val client = source.dependencies
                // load the closest accepted job, mapped by the data source, and hand it to the presenter
                client.tasksApi.getClosestAcceptedJob(ClosestAcceptedJobRequest())
                    .map(TaskRemoteDataSource(client, 1, false))
                    .subscribeOn(nextJobWidgetPresenter.ioThread)
                    .observeOn(nextJobWidgetPresenter.uiThread)
                    .subscribe(SingleRequestSubscriber<Any>(
                        WidgetUpdateAction(nextJobWidgetPresenter, context, appWidgetId, appWidgetManager, 5)
                    ))
            }
        }
    }
}

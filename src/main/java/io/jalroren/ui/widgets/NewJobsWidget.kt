/*
 * Home-screen widget provider that shows up to two nearby new jobs, or a sign-in prompt when the
 * session token is empty or equals the logged-out marker. Each broadcast injects the presenter
 * once and then lets the base class dispatch to onUpdate. For every widget id, onUpdate points the
 * presenter at this widget, builds a layout picked by the session language into the shared views
 * field, and pushes a header. A logged-in session then starts an async request whose result goes
 * to WidgetUpdateAction, while renderJobWithOptionalImage and renderJob fill the two job slots of
 * that same views object and wire taps to MainActivity.
 */
package io.jalroren.ui.widgets

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.squareup.picasso.Picasso
import app.tasks.mapper.ReasonsMapper as ReasonsRemoteDataSource
import di.RepositoryComponent
import app.image2.CropCircleTransformation as CircleTransform
import io.jalroren.R
import io.jalroren.data.features.tasks.model.request.ClosestNewJobsRequest
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.home.MainActivity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import app.model2.TaskView
import app.login.ScreenPresenter
import app.errors.UserSession
import widget.AppComponent
import widget.NewJobsView
import app.callbacks.WidgetImageCallback
import app.callbacks.WidgetUpdateAction

/**
 * Implementation of App Widget functionality.
 */
class NewJobsWidget : AppWidgetProvider(), NewJobsView {

    /**
     * Rebuilt for each widget id in onUpdate, then changed by the render and click-binding
     * methods; it is lateinit, so reading it before the first onUpdate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var views: RemoteViews

    @Inject
    lateinit var newJobsWidgetPresenter: ScreenPresenter

    @Volatile
    var injected: Boolean = false

    val interceptorLock = Any()

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection has to finish before super.onReceive, because that call dispatches to
        // onUpdate, which reads the lateinit presenter. The outer check skips the lock once
        // injection is done, and the inner check stops two threads that both passed it from
        // injecting twice.
        if (!injected) {
            synchronized(interceptorLock) {
                if (!injected) {
                    ((dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context) as AppComponent) as RepositoryComponent).injectNewJobsWidget(this)
                    injected = true
                }
            }
        }
        super.onReceive(context, intent)
    }

    @SuppressLint("SetTextI18n")
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        appWidgetIds.forEach { appWidgetId ->
            newJobsWidgetPresenter.view = this

            // Only the language code "ar" selects the Arabic layout; any other value, an empty one
            // included, gets the default layout.
            views = RemoteViews(
                context.packageName, when ((newJobsWidgetPresenter.state as UserSession).getLanguage()) {
                    "ar" -> {
                        R.layout.widget_new_jobs_arabic
                    }
                    else -> {
                        R.layout.widget_new_jobs
                    }
                }
            )

            views.setTextViewText(R.id.widgetHeader, context.resources.getString(R.string.all_available_jobs_here))
            // Pushed before the login check, so the header is on screen while the async job
            // request below is still running.
            appWidgetManager.updateAppWidget(appWidgetId, views)

            //check user is loggedIn
            with((newJobsWidgetPresenter.state as UserSession)){
                if(getToken().isEmpty() || getToken() == "UserLoggedOutToken"){
                    val widgetView = newJobsWidgetPresenter.view as NewJobsView?
                    if (widgetView != null) {
                        val widget = widgetView as NewJobsWidget
                        // Signed out: hides both job slots and their separator, shows the
                        // not-signed-in panel, and makes no network call.
                        widget.views.setViewVisibility(R.id.layoutJob1,View.GONE)
                        widget.views.setViewVisibility(R.id.layoutJob3,View.GONE)
                        widget.views.setViewVisibility(R.id.viewSeperator,View.GONE)
                        widget.views.setViewVisibility(R.id.layoutNotSignedIn,View.VISIBLE)
                        widget.views.setTextViewText(R.id.tvMessage, context.resources.getString(R.string.open_the_app_to_changed_status))
                        appWidgetManager.updateAppWidget(appWidgetId, widget.views)
                    }
                }
                else{
                    // Signed in: the request runs on the presenter's io scheduler, its response is
                    // mapped by ReasonsRemoteDataSource(client, 1, false), and the result is
                    // delivered on the ui scheduler to WidgetUpdateAction along with this widget
                    // id and manager.
                    val source = newJobsWidgetPresenter.source as ReasonsRemoteDataSource
                    val client = source.dependencies
                    // load the closest new jobs, mapped by the data source, and hand them to the presenter
                    client.tasksApi.getClosestNewJobs(ClosestNewJobsRequest())
                        .map(ReasonsRemoteDataSource(client, 1, false))
                        .subscribeOn(newJobsWidgetPresenter.ioThread)
                        .observeOn(newJobsWidgetPresenter.uiThread)
                        .subscribe(SingleRequestSubscriber<Any>(
                            WidgetUpdateAction(newJobsWidgetPresenter, context, appWidgetId, appWidgetManager, 4)
                        ))
                }
            }
       }
    }

    fun remoteViews(): RemoteViews = views

    fun bindClickToTask(context: Context, appWidgetManager: AppWidgetManager, appWidgetId:Int,taskId:Int, mainView:Int, requestCode: Int) {
        val intent = Intent(context,MainActivity::class.java).apply {
            putExtra("TASK_ID",taskId)
            putExtra("OPEN_TASK_DETAILS_ACTIVITY",true)
        }
        // PendingIntent equality ignores extras, so the two slots use different request codes (202
        // and 303); with one shared code, getActivity would return the first PendingIntent with
        // its task id. FLAG_IMMUTABLE sets the mutability that Android 12 and later require.
        val pendingIntent = PendingIntent.getActivity(context,requestCode,intent,PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(mainView,pendingIntent)
        appWidgetManager.updateAppWidget(appWidgetId,views)
    }

    fun renderJobWithOptionalImage(context: Context, appWidgetManager: AppWidgetManager, appWidgetId:Int,task: TaskView) {
        views.setTextViewText(R.id.jobName,task.title)
        views.setTextViewText(R.id.tvTime,task.businessBranchName)
        // Locale.US fixes '.' as the decimal separator; the pattern rounds to two decimals and
        // drops trailing zeros, e.g. 3.456 → "3.46", 7.0 → "7", and 0.5 → ".5" because no integer
        // digit is required.
        views.setTextViewText(R.id.tvCost,DecimalFormat("##.##",DecimalFormatSymbols(Locale.US)).format(task.totalCost))
        // The image is loaded only for a non-null, non-empty URL; otherwise the slot keeps the
        // image the layout already has.
        task.businessImage?.takeIf { it.isNotEmpty() }?.let { businessImage ->
            Picasso.get().load(businessImage).apply {
                transform(CircleTransform())
                // this@NewJobsWidget is needed because inside apply the plain this is the Picasso
                // request; the load finishes asynchronously after this method returns.
                into(WidgetImageCallback(this@NewJobsWidget,0))
            }
        }
        bindClickToTask(context,appWidgetManager,appWidgetId,task.id, R.id.layoutJob1,202)
        appWidgetManager.updateAppWidget(appWidgetId,views)
    }

    /**
     * Same steps as renderJobWithOptionalImage, applied to the second slot: the ids ending in 1,
     * image index 1, the layoutJob3 tap target and request code 303.
     */
    fun renderJob(context: Context,appWidgetManager: AppWidgetManager, appWidgetId: Int,task: TaskView){
        views.setTextViewText(R.id.jobName1,task.title)
        views.setTextViewText(R.id.tvTime1,task.businessBranchName)
        views.setTextViewText(R.id.tvCost1,DecimalFormat("##.##",DecimalFormatSymbols(Locale.US)).format(task.totalCost))
        task.businessImage?.takeIf { it.isNotEmpty() }?.let { businessImage ->
            Picasso.get().load(businessImage).apply {
                transform(CircleTransform())
                into(WidgetImageCallback(this@NewJobsWidget,1))
            }
        }
        bindClickToTask(context,appWidgetManager,appWidgetId,task.id, R.id.layoutJob3,303)
        appWidgetManager.updateAppWidget(appWidgetId,views)
    }
}

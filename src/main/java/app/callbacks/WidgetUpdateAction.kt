/*
 * Refreshes app widgets from a TasksResponse: kind 4 fills up to three job slots of a
 * NewJobsWidget, kind 5 fills a NextJobWidget with the first job and a days-left count, and any
 * other kind does nothing. presenter.view is read and null-checked before each widget change. The
 * stringProvider, cast to MultiAdapter, turns list entries into the job objects whose title, image
 * and id are shown. Every path that finds a view pushes RemoteViews to AppWidgetManager for the
 * widget id held in index, and Picasso loads images through CropCircleTransformation into separate
 * callback objects.
 */
package app.callbacks

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.errors.DateFormatter
import app.gateway.MultiAdapter
import app.image2.CropCircleTransformation
import app.login.ScreenPresenter
import com.squareup.picasso.Picasso
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.widgets.NewJobsWidget
import io.jalroren.ui.widgets.NextJobWidget
import models.TasksResponse
import widget.NewJobsView
import widget.NextJobView
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class WidgetUpdateAction(
    private val target: Any?,
    private val owner: Any?,
    private val index: Int,
    private val extra: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Takes extra before index and only reorders the arguments into the primary constructor.
     */
    constructor(target: Any?, owner: Any?, extra: Any?, index: Int, kind: Int) :
        this(target, owner, index, extra, kind)

    // kind selects which of the grouped callbacks runs
    override fun invoke(p1: Any?): Any? = when (kind) {

        // An empty list hides three views and shows a fourth with a message; one or two jobs fill
        // those slots and hide the unused ones; three or more fill all three slots.
        4 -> {
            val resp = p1 as TasksResponse
            val jobs = resp.list
            val appWidgetId = index
            val mgr = extra as AppWidgetManager
            val ctx = owner as Context
            val presenter = target as ScreenPresenter
            if (jobs.isEmpty()) {
                val current = presenter.view as NewJobsView?
                if (current != null) {
                    val widget = current as NewJobsWidget
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    widget.remoteViews().setViewVisibility(2131362418, 8)
                    widget.remoteViews().setViewVisibility(2131363226, 8)
                    widget.remoteViews().setViewVisibility(2131363444, 8)
                    widget.remoteViews().setViewVisibility(2131362888, 0)
                    widget.remoteViews().setTextViewText(2131362889, ctx.resources.getString(2132018255))
                    mgr.updateAppWidget(appWidgetId, widget.remoteViews())
                }
            } else when (jobs.size) {
                1 -> {
                    val first = presenter.view as NewJobsView?
                    if (first != null) {
                        // Only the first slot goes through renderJobWithOptionalImage; the second
                        // slot uses renderJob, and the third is filled inline in the three-job
                        // branch.
                        val jobInfo = (presenter.stringProvider as MultiAdapter).toJob(jobs[0])
                        (first as NewJobsWidget).renderJobWithOptionalImage(ctx, mgr, appWidgetId, jobInfo)
                    }
                    // presenter.view is read again for each slot, and a null at any read skips
                    // only that slot's step while the others still run.
                    val second = presenter.view as NewJobsView?
                    if (second != null) {
                        val widget = second as NewJobsWidget
                        // With one job the second and third slots are hidden, each followed by its
                        // own updateAppWidget call.
                        widget.remoteViews().setViewVisibility(2131363226, 8)
                        mgr.updateAppWidget(appWidgetId, widget.remoteViews())
                    }
                    val third = presenter.view as NewJobsView?
                    if (third != null) {
                        val widget = third as NewJobsWidget
                        widget.remoteViews().setViewVisibility(2131363444, 8)
                        mgr.updateAppWidget(appWidgetId, widget.remoteViews())
                    }
                }
                2 -> {
                    val first = presenter.view as NewJobsView?
                    val adapter = presenter.stringProvider as MultiAdapter
                    if (first != null) {
                        (first as NewJobsWidget).renderJobWithOptionalImage(ctx, mgr, appWidgetId, adapter.toJob(jobs[0]))
                    }
                    val second = presenter.view as NewJobsView?
                    if (second != null) {
                        (second as NewJobsWidget).renderJob(ctx, mgr, appWidgetId, adapter.toJob(jobs[1]))
                    }
                    val third = presenter.view as NewJobsView?
                    if (third != null) {
                        val widget = third as NewJobsWidget
                        // With two jobs only the third slot is hidden.
                        widget.remoteViews().setViewVisibility(2131363444, 8)
                        mgr.updateAppWidget(appWidgetId, widget.remoteViews())
                    }
                }
                else -> {
                    val first = presenter.view as NewJobsView?
                    val adapter = presenter.stringProvider as MultiAdapter
                    if (first != null) {
                        (first as NewJobsWidget).renderJobWithOptionalImage(ctx, mgr, appWidgetId, adapter.toJob(jobs[0]))
                    }
                    val second = presenter.view as NewJobsView?
                    if (second != null) {
                        (second as NewJobsWidget).renderJob(ctx, mgr, appWidgetId, adapter.toJob(jobs[1]))
                    }
                    val third = presenter.view as NewJobsView?
                    if (third != null) {
                        // Only jobs 0 to 2 are used; entries from index 3 onward are ignored.
                        val last = adapter.toJob(jobs[2])
                        val widget = third as NewJobsWidget
                        widget.remoteViews().setTextViewText(2131363401, last.title)
                        widget.remoteViews().setTextViewText(2131362030, last.businessBranchName)
                        val locale = Locale.US
                        val symbols = DecimalFormatSymbols(locale)
                        // The pattern requires no integer digits and allows at most two fraction
                        // digits, so 7.0 shows as "7", 12.5 as "12.5" and 0.5 as ".5". Locale.US
                        // symbols keep the separator a dot whatever the device locale.
                        val cost = DecimalFormat("##.##", symbols).format(last.totalCost)
                        widget.remoteViews().setTextViewText(2131363170, cost)
                        // Picasso loads into a target asynchronously, so the image reaches
                        // WidgetImageCallback after the updateAppWidget call below has already
                        // pushed the text.
                        val request = Picasso.get().load(last.businessImage)
                        request.transform(CropCircleTransformation())
                        request.into(WidgetImageCallback(widget, 2))
                        val taskId = last.id
                        // index is the same value used as appWidgetId above.
                        val widgetId = index
                        widget.bindClickToTask(ctx, mgr, widgetId, taskId, 2131363444, 404)
                        mgr.updateAppWidget(widgetId, widget.remoteViews())
                    }
                }
            }
            Unit
        }

        // Unlike kind 4, each branch builds a fresh RemoteViews from the localized layout, so
        // nothing set by an earlier update carries over.
        5 -> {
            val resp = p1 as TasksResponse
            val jobs = resp.list
            val appWidgetId = index
            val mgr = extra as AppWidgetManager
            val ctx = owner as Context
            val presenter = target as ScreenPresenter
            if (jobs.isEmpty()) {
                val current = presenter.view as NextJobView?
                if (current != null) {
                    val widget = current as NextJobWidget
                    val packageName = ctx.packageName
                    val layoutId = widget.nextJobWidgetPresenter.getLocalizedLayout()
                    val views = RemoteViews(packageName, layoutId)
                    views.setTextViewText(2131362637, ctx.resources.getString(2132018254))
                    // The empty state puts a string resource in the title view and hides the
                    // days-left view.
                    views.setViewVisibility(2131362631, 8)
                    mgr.updateAppWidget(appWidgetId, views)
                }
            } else {
                val current = presenter.view as NextJobView?
                if (current != null) {
                    var daysLeft = 0
                    // Only the first job of the list is shown.
                    val nextJob = (presenter.stringProvider as MultiAdapter).toJob(jobs[0])
                    val widget = current as NextJobWidget
                    val packageName = ctx.packageName
                    val layoutId = widget.nextJobWidgetPresenter.getLocalizedLayout()
                    val views = RemoteViews(packageName, layoutId)
                    views.setTextViewText(2131362637, nextJob.title)
                    val prefix = ctx.resources.getString(2132017207)
                    val dateText = nextJob.startDatetime
                    var dueTime: Long? = null
                    // formatDate is called with the pattern yyyy-MM-dd, and its result is parsed
                    // with that same pattern; a null start time leaves dueTime null and daysLeft
                    // at 0.
                    val formatted = if (dateText != null) {
                        DateFormatter.formatDate(ctx, dateText, "yyyy-MM-dd")
                    } else {
                        null
                    }
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    if (formatted != null) {
                        val date = format.parse(formatted)
                        if (date != null) {
                            // The parsed date has no time part, so dueTime is the start of that
                            // day in the default time zone.
                            dueTime = date.time
                        }
                    }
                    // whole days from now until the job's date
                    if (dueTime != null) {
                        val diff = dueTime - Calendar.getInstance().timeInMillis
                        // toDays truncates toward zero. At 15:00, a job two days ahead gives 1 day
                        // 9 hours, shown as 1; a job dated tomorrow gives 9 hours, shown as 0;
                        // today gives -15 hours, shown as 0; yesterday shows -1.
                        daysLeft = TimeUnit.MILLISECONDS.toDays(diff).toInt()
                    }
                    views.setTextViewText(
                        2131362631,
                        prefix + " " + daysLeft + " " + ctx.resources.getString(2132017361)
                    )
                    val image = nextJob.businessImage
                    // A null or empty image skips the load. Otherwise WidgetRemoteCallback gets
                    // these views, the manager and the id, and the load finishes after the update
                    // at the end of this branch.
                    if (image != null && image.length != 0) {
                        val request = Picasso.get().load(image)
                        request.transform(CropCircleTransformation())
                        request.into(WidgetRemoteCallback(views, mgr, appWidgetId))
                    }
                    val intent = Intent(ctx, MainActivity::class.java)
                    // MainActivity receives the job id under TASK_ID and true under
                    // OPEN_TASK_DETAILS_ACTIVITY.
                    intent.putExtra("TASK_ID", nextJob.id)
                    intent.putExtra("OPEN_TASK_DETAILS_ACTIVITY", true)
                    // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT so the extras follow the current job
                    views.setOnClickPendingIntent(
                        2131363578,
                        PendingIntent.getActivity(ctx, 101, intent, 67108864 or 134217728)
                    )
                    mgr.updateAppWidget(appWidgetId, views)
                }
            }
            Unit
        }

        else -> Unit
    }
}

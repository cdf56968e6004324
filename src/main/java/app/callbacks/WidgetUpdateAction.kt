package app.callbacks

import H.T0_2
import M.x1
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.errors.DateFormatter
import app.gateway.MultiAdapter
import app.login.ScreenPresenter
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.widgets.NewJobsWidget
import io.jalroren.ui.widgets.NextJobWidget
import models.TasksResponse
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function1

class WidgetUpdateAction(
    private val target: Any?,
    private val owner: Any?,
    private val index: Int,
    private val extra: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    constructor(target: Any?, owner: Any?, extra: Any?, index: Int, kind: Int) :
        this(target, owner, index, extra, kind)

    // kind selects which of the grouped callbacks runs
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as D0.S_2
            val arr = target as Array<D0.T_2>
            var pos = 0
            for (placeable in arr) {
                val slotIdx = pos++
                val wrapper = placeable.K() as? A.s0_2
                val measurePolicy = owner as A.v0_2
                val layout = wrapper?.c
                val top = if (layout != null) {
                    // index minus placeable.A is the space left beside the placeable. A wrapper
                    // layout always resolves it as Ltr.
                    layout.d(index - placeable.A, a1.k_2.Ltr)
                } else {
                    (measurePolicy.b as g0.g_2).a(0, index - placeable.A)
                }
                // extra must hold at least one entry per placeable, because slotIdx follows the
                // array order.
                D0.S_2.d(scope, placeable, (extra as IntArray)[slotIdx], top)
            }
            Unit
        }

        1 -> {
            val scope = p1 as D0.S_2
            val holder = owner as H.U_2
            val pos = holder.A
            val anchor = holder.C.invoke() as H.K0_2?
            val alignmentLine = anchor?.a
            val isRtl = (target as D0.L_2).getLayoutDirection() == a1.k_2.Rtl
            val placeable = extra as D0.T_2
            val a2 = H.a0_2.j(target, pos, holder.B, alignmentLine, isRtl, placeable.e)
            val direction = app.scroll.W_2.Horizontal
            val width = placeable.e
            val delegate = holder.e
            delegate.b(direction, a2, index, width)
            // The delegate's offset is negated before rounding. An offset of 2.5 gives
            // Math.round(-2.5) = -2, because halves round toward positive infinity.
            val horizontal = -delegate.a.f()
            D0.S_2.f(scope, placeable, Math.round(horizontal), 0)
            Unit
        }

        2 -> {
            val scope = p1 as D0.S_2
            val holder = owner as T0_2
            val pos = holder.A
            val anchor = holder.C.invoke() as H.K0_2?
            val alignmentLine = anchor?.a
            val placeable = extra as D0.T_2
            // Unlike kind 1, layout direction is always passed as false here, and placeable.A goes
            // to the delegate in place of the width.
            val a2 = H.a0_2.j(target as D0.L_2, pos, holder.B, alignmentLine, false, placeable.e)
            val direction = app.scroll.W_2.Vertical
            val crossAxis = placeable.A
            val delegate = holder.e
            delegate.b(direction, a2, index, crossAxis)
            val vertical = -delegate.a.f()
            D0.S_2.f(scope, placeable, 0, Math.round(vertical))
            Unit
        }

        3 -> {
            p1 as U.G_2
            val state = extra as U.X_2
            val v = target as View
            val registration = M.I0_2(v, owner as F0.q0_2, index, state)
            // This kind returns the A5.b_2 result rather than Unit. p1 is only cast, so a wrong
            // type throws.
            A5.b_2(x1(v, registration), 6)
        }

        4 -> {
            val resp = p1 as TasksResponse
            val jobs = resp.list
            val appWidgetId = index
            val mgr = extra as AppWidgetManager
            val ctx = owner as Context
            val presenter = target as ScreenPresenter
            // setViewVisibility uses View constants: 8 hides a view and 0 shows it. Three views
            // are hidden and the fourth shows the empty-list string.
            if (jobs.isEmpty()) {
                val current = presenter.view as NewJobsView?
                if (current != null) {
                    val widget = current as NewJobsWidget
                    widget.remoteViews().setViewVisibility(2131362418, 8)
                    widget.remoteViews().setViewVisibility(2131363226, 8)
                    widget.remoteViews().setViewVisibility(2131363444, 8)
                    widget.remoteViews().setViewVisibility(2131362888, 0)
                    widget.remoteViews().setTextViewText(2131362889, ctx.resources.getString(2132018255))
                    mgr.updateAppWidget(appWidgetId, widget.remoteViews())
                }
            } else when (jobs.size) {
                1 -> {
                    // presenter.view is read again before every step, so a view that goes null
                    // partway skips only the later steps.
                    val first = presenter.view as NewJobsView?
                    if (first != null) {
                        val jobInfo = (presenter.stringProvider as MultiAdapter).toJob(jobs[0])
                        (first as NewJobsWidget).renderJobWithOptionalImage(ctx, mgr, appWidgetId, jobInfo)
                    }
                    val second = presenter.view as NewJobsView?
                    if (second != null) {
                        val widget = second as NewJobsWidget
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
                        val last = adapter.toJob(jobs[2])
                        val widget = third as NewJobsWidget
                        widget.remoteViews().setTextViewText(2131363401, last.title)
                        widget.remoteViews().setTextViewText(2131362030, last.businessBranchName)
                        val locale = Locale.US
                        // US symbols keep '.' as the separator on any device. "##.##" limits only
                        // fraction digits, so 1234.5 gives "1234.5" and 3.456 gives "3.46".
                        val symbols = DecimalFormatSymbols(locale)
                        val cost = DecimalFormat("##.##", symbols).format(last.totalCost)
                        widget.remoteViews().setTextViewText(2131363170, cost)
                        val request = J8.y_2.d().g(last.businessImage)
                        request.g(jc.a_2())
                        // The image arrives later through the callback, which is told slot 2.
                        request.d(WidgetImageCallback(widget, 2))
                        val taskId = last.id
                        val widgetId = index
                        widget.bindOpenTask(ctx, mgr, widgetId, taskId, 2131363444, 404)
                        mgr.updateAppWidget(widgetId, widget.remoteViews())
                    }
                }
            }
            Unit
        }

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
                    val layoutId = widget.widgetLayout().layoutId()
                    // A fresh RemoteViews is built, so updateAppWidget replaces every view set on
                    // an earlier pass.
                    val views = RemoteViews(packageName, layoutId)
                    views.setTextViewText(2131362637, ctx.resources.getString(2132018254))
                    views.setViewVisibility(2131362631, 8)
                    mgr.updateAppWidget(appWidgetId, views)
                }
            } else {
                val current = presenter.view as NextJobView?
                if (current != null) {
                    // daysLeft stays 0 when the job has no date or the date does not parse.
                    var daysLeft = 0
                    val nextJob = (presenter.stringProvider as MultiAdapter).toJob(jobs[0])
                    val widget = current as NextJobWidget
                    val packageName = ctx.packageName
                    val layoutId = widget.widgetLayout().layoutId()
                    val views = RemoteViews(packageName, layoutId)
                    views.setTextViewText(2131362637, nextJob.title)
                    val prefix = ctx.resources.getString(2132017207)
                    widget.widgetLayout()
                    val dateText = nextJob.date
                    var dueTime: Long? = null
                    val formatted = if (dateText != null) {
                        DateFormatter.formatDate(ctx, dateText, "yyyy-MM-dd")
                    } else {
                        null
                    }
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    if (formatted != null) {
                        // parse throws ParseException unless formatted starts with a yyyy-MM-dd
                        // date. It is read in the device's default time zone.
                        val date = format.parse(formatted)
                        if (date != null) {
                            dueTime = date.time
                        }
                    }
                    // whole days from now until the job's date
                    if (dueTime != null) {
                        val diff = dueTime - Calendar.getInstance().timeInMillis
                        // toDays truncates toward zero. Midnight 2 days 3 hours away gives 2, 5
                        // hours away gives 0, and a past date gives a negative count.
                        daysLeft = TimeUnit.MILLISECONDS.toDays(diff).toInt()
                    }
                    views.setTextViewText(
                        2131362631,
                        prefix + " " + daysLeft + " " + ctx.resources.getString(2132017361)
                    )
                    val image = nextJob.businessImage
                    // An image is requested only for a non-empty string. Its callback later pushes
                    // the same views to the same widget id.
                    if (image != null && image.length != 0) {
                        val request = J8.y_2.d().g(image)
                        request.g(jc.a_2())
                        request.d(WidgetRemoteCallback(views, mgr, appWidgetId))
                    }
                    val intent = Intent(ctx, MainActivity::class.java)
                    intent.putExtra("TASK_ID", nextJob.id)
                    intent.putExtra("OPEN_TASK_DETAILS_ACTIVITY", true)
                    // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT so the extras follow the current job
                    views.setOnClickPendingIntent(
                        2131363578,
                        PendingIntent.getActivity(ctx, 101, intent, 67108864 or 134217728)
                    )
                    // This update runs before any image load finishes, so the widget first shows
                    // without the image.
                    mgr.updateAppWidget(appWidgetId, views)
                }
            }
            Unit
        }

        6 -> {
            if (p1 === target as U.D_2) {
                // A calculation that reads its own derived state is rejected here, before any
                // level is recorded.
                throw IllegalStateException("A derived state calculation cannot read itself")
            }
            if (p1 is e0.y_2) {
                // readLevel is owner.a less index. Each object keeps the smallest level seen. A
                // missing key (idx < 0) counts as Int.MAX_VALUE, so a first read stores readLevel.
                val readLevel = (owner as c0.c_2).a - index
                val levels = extra as s.v_2
                val idx = levels.c(p1)
                levels.f(Math.min(readLevel, if (idx >= 0) levels.c[idx] else Int.MAX_VALUE), p1)
            }
            Unit
        }

        7 -> {
            val scope = p1 as D0.f_2
            val destination = owner as l0.u_2
            val lambda = extra as A.l0_2
            val result = l0.e_2.I(target as l0.u_2, destination, index, lambda)
            // A false result becomes null only when scope.a() is true. Otherwise the Boolean is
            // returned.
            if (!result && scope.a()) null else result
        }

        else -> {
            val scope = p1 as D0.f_2
            val rect = owner as m0.d_2
            val lambda = extra as A.l0_2
            val node = target as l0.u_2
            val result = l0.e_2.H(index, lambda, node, rect)
            if (!result && scope.a()) null else result
        }
    }
}

/*
 * Library-internal branches moved out of app.tasks.RunnableTask (src/main/java), verbatim.
 * R8 merged these bodies into the class; the app keeps ids 1 (registration web view token read)
 * and 17 (AuthByLocationFragment error). What is here belongs to libraries:
 *  - ExoPlayer 2: SphericalGLSurfaceView surface swap (0, 12), audio/video renderer event
 *    dispatchers (7, 9, 10, 11), NetworkTypeObserver (8)
 *  - WorkManager: future cancellation/forwarding (3, 6, 16), constraint tracker listeners (4),
 *    serial executor task (18); androidx.lifecycle DispatchQueue enqueue (5)
 *  - Google datatransport JobInfoSchedulerService job end (2); Firebase Messaging token tasks
 *    (14, 15); material date picker format error (13); a resources cache update (19, unidentified)
 *  - Intercom: help-center article and overlay presenter (20, 21, 22)
 *  - Sentry: client capture (23), shutdown/flush waits (24, 25, and the constructor(l1_2)),
 *    Spotlight envelope upload (26), ANR profiling and integration start (27, else)
 * They cannot compile: they name R8-obfuscated internal classes and members of these libraries
 * (androidx.lifecycle.g_2, material datepicker c_2/y_2, io.sentry.l1_2/x_2, FirebaseMessaging.a(),
 * ConstraintTrackingWorker.A/B/C ...) and synthetic accessors (EventDispatcher.c, OverlayPresenter.f
 * ...), which have no public API counterpart; ExoPlayer, Sentry, Intercom's internals and
 * datatransport are not in the build either. Not compiled.
 */
package app.tasks

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.util.LongSparseArray
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.g_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.material.datepicker.B_2
import com.google.android.material.datepicker.c_2
import com.google.firebase.messaging.FirebaseMessaging
import completion.TaskResultSource
import concurrent.ResultFuture
import controllers.ConstraintHandler
import futures.CancelledFailure
import futures.SettableFuture
import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding
import io.intercom.android.sdk.helpcenter.articles.`ArticleFragment$renderContent$1$2`
import io.intercom.android.sdk.overlay.OverlayPresenter
import io.sentry.E_2
import io.sentry.L_2
import io.sentry.O
import io.sentry.SpotlightIntegration
import io.sentry.V0_2
import io.sentry.X0_2
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.l1_2
import io.sentry.transport.ICurrentDateProvider
import io.sentry.util.d_2
import io.sentry.x_2
import io.sentry.y_2
import resources.SparseMappedResource
import resources.SparseResources
import trackers.ListenerRegistry
import app.net.ext.ForegroundWorker
import app.net.ext.WakeLock
import work.WorkResult
import workers.FragmentRegistrationBinding
import java.util.Date
import java.util.zip.GZIPOutputStream

/**
 * Runnable that performs one of several small tasks, selected by [programId0],
 * on the two objects it was created with.
 */
class RunnableTask(val programId0: Int, val argument0: Any?, val argument1: Any?) : Runnable {

    override fun run() {

        // Each id expects fixed argument types in fixed slots, and the casts are unchecked, so a
        // mismatched pair fails here with ClassCastException.
        when (programId0) {

            0 -> {
                val holder = argument0 as VideoTextureHolder
                val textureOld = holder.surfaceTexture
                val surfaceOld = holder.surface
                val textureNew = argument1 as SurfaceTexture
                val surfaceNew = Surface(textureNew)
                // The holder points at the new texture before any listener is switched, and the
                // old pair is released only after every listener has the new surface, so no
                // listener is left on a released surface. On the first call the old values may be
                // null.
                holder.surfaceTexture = textureNew
                holder.surface = surfaceNew
                for (consumer in holder.listeners) consumer.target.setSurface(surfaceNew)
                textureOld?.release()
                surfaceOld?.release()
            }
            2 -> {
                val service = argument0 as JobInfoSchedulerService
                val parameters = argument1 as JobParameters
                // Passing false finishes the job without asking for it to be rescheduled.
                service.jobFinished(parameters, false)
            }
            3 -> {
                val binding = argument0 as FragmentRegistrationBinding
                val future = argument1 as ResultFuture
                // Only a cancelled binding result cancels the future; any other state leaves it
                // untouched.
                if (binding.resultFuture.value is CancelledFailure) future.cancel(true)
            }
            4 -> {
                val list = argument0 as List<ConstraintHandler>
                val source = argument1 as ListenerRegistry
                for (handler in list) {
                    // The state is read again for each handler, not once for the whole list.
                    val state = source.currentState
                    handler.currentValue = state
                    handler.notifyCallback(handler.callback, state)
                }
            }
            5 -> {
                val queue = argument0 as g_2
                val runnable = argument1 as Runnable
                // A full queue makes offer return false; the runnable is then rejected with an
                // exception rather than silently dropped.
                if (queue.d.offer(runnable)) queue.a() else throw IllegalStateException("cannot enqueue any more runnables")
            }
            6 -> {
                val worker = argument0 as ForegroundWorker
                val future = argument1 as SettableFuture<Any?>
                // Cancellation of the worker's result is passed on to this future; otherwise this
                // future follows the foreground-info future.
                if (worker.resultFuture.value is CancelledFailure) future.cancel(true)
                else future.setFuture(worker.listenableWorker.getForegroundInfoAsync())
            }
            7 -> {
                val dispatcher = argument0 as AudioRendererEventListener.EventDispatcher
                val decoderName = argument1 as String
                AudioRendererEventListener.EventDispatcher.c(dispatcher, decoderName)
            }
            8 -> {
                val observer = argument0 as NetworkTypeObserver
                val listener = argument1 as NetworkTypeObserver.Listener
                NetworkTypeObserver.a(observer, listener)
            }
            9 -> {
                val dispatcher = argument0 as VideoRendererEventListener.EventDispatcher
                val videoSize = argument1 as VideoSize
                VideoRendererEventListener.EventDispatcher.f(dispatcher, videoSize)
            }
            10 -> {
                val dispatcher = argument0 as VideoRendererEventListener.EventDispatcher
                val decoderName = argument1 as String
                VideoRendererEventListener.EventDispatcher.j(dispatcher, decoderName)
            }
            11 -> {
                val dispatcher = argument0 as VideoRendererEventListener.EventDispatcher
                val error = argument1 as Exception
                VideoRendererEventListener.EventDispatcher.b(dispatcher, error)
            }
            12 -> {
                val view = argument0 as SphericalGLSurfaceView
                val surfaceTextureNew = argument1 as SurfaceTexture
                SphericalGLSurfaceView.b(view, surfaceTextureNew)
            }
            13 -> {
                val controller = argument0 as c_2
                val layout = controller.e
                val context = layout.context
                val error = context.getString(2132018196)
                // No-break spaces keep the pattern and the date from being split across lines in
                // the error text.
                val pattern = (argument1 as String).replace(' ', '\u00a0')
                val errors = String.format(context.getString(2132018198), pattern)
                val hint = context.getString(2132018197)
                val date = Date(B_2.d().timeInMillis)
                val formattedDate = controller.A.format(date).replace(' ', '\u00a0')
                val message = String.format(hint, formattedDate)
                layout.error = "$error\n$errors\n$message"
                val selectorController = controller as com.google.android.material.datepicker.y_2
                selectorController.H.e = selectorController.G.error
                selectorController.F.a()
            }
            14 -> {
                val task = argument1 as TaskResultSource
                val messaging = argument0 as FirebaseMessaging
                // Any exception completes the task with that failure instead of escaping run.
                try {
                    task.setResult(messaging.a())
                }
                catch (e: Exception) {
                    task.setException(e)
                }
            }
            15 -> {
                val task = argument1 as TaskResultSource
                val source = argument0 as com.google.firebase.messaging.l_2
                try {
                    task.setResult(source.e())
                }
                catch (e: Exception) {
                    task.setException(e)
                }
            }
            16 -> {
                val worker = argument0 as ConstraintTrackingWorker
                val base = argument1 as ResultFuture
                // The flag check and the completion of C happen under worker.A, so they cannot
                // interleave with other code holding that lock. When B is set, C completes with a
                // fresh WorkResult and base is ignored.
                synchronized(worker.A) {
                    if (worker.B) worker.C.set(WorkResult()) else worker.C.setFuture(base)
                }
            }
            18 -> {
                val other = argument1 as Runnable
                val googleAPI = argument0 as WakeLock
                try {
                    other.run()
                }
                finally {
                    // runNext runs even when the wrapped runnable throws, so later work still
                    // proceeds; the exception still propagates.
                    googleAPI.runNext()
                }
            }
            19 -> {
                val key = argument0 as SparseMappedResource
                val value = argument1 as LongSparseArray<*>
                SparseResources.update(key, value)
            }
            20 -> {
                val resource = argument0 as IntercomFragmentHelpCenterArticleBinding
                val content = argument1 as `ArticleFragment$renderContent$1$2`
                `ArticleFragment$renderContent$1$2`.a(resource, content)
            }
            21 -> {
                val presenter = argument0 as OverlayPresenter
                val viewToDismiss = argument1 as View
                OverlayPresenter.f(presenter, viewToDismiss)
            }
            22 -> {
                val presenter = argument0 as OverlayPresenter
                val view = argument1 as ViewGroup
                OverlayPresenter.d(presenter, view)
            }
            23 -> {
                val client = argument0 as io.sentry.l_2
                val event = argument1 as O
                client.k(event)
            }
            24 -> {
                val options = argument0 as x_2
                val guard = argument1 as L_2
                // The wait uses the shutdown timeout, while id 25 uses the flush timeout.
                val millis = options.a.getShutdownTimeoutMillis()
                guard.f(millis)
            }
            25 -> {
                val options = argument1 as l1_2
                val millis = options.getFlushTimeoutMillis()
                val guard = argument0 as E_2
                guard.f(millis)
            }
            26 -> {
                val integration = argument0 as SpotlightIntegration
                val sentryEnvelope = argument1 as V0_2

                try {
                    val options = integration.e
                        ?: throw IllegalArgumentException("SentryOptions are required to send envelopes.")

                    // Without a configured connection URL, one of two fixed local endpoints is
                    // chosen by d_2.a.
                    val connection = SpotlightIntegration.v(options.getSpotlightConnectionUrl()
                        ?: (if (d_2.a) "http://10.0.2.2:8969/stream" else "http://localhost:8969/stream"))

                    // The inner catch covers only writing the envelope, so the finally block still
                    // logs the response code and closes the connection. Any exception from that
                    // finally block, or from building the connection or missing options, reaches
                    // the outer catch and is logged rather than thrown.
                    try {
                        connection.outputStream.use {
                            // The gzip stream is closed before the connection's output stream, so
                            // its trailer is written before the body ends.
                            GZIPOutputStream(it).use { gzipStream -> options.getSerializer().c(sentryEnvelope, gzipStream) }
                        }
                    }
                    catch (e: Throwable) {
                        integration.A.e(X0_2.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", e)
                    }
                    finally {
                        // The response code is reported and the connection closed whether or not sending failed
                        val responseCode = connection.responseCode
                        integration.A.l(X0_2.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                        SpotlightIntegration.e(connection)
                    }
                }
                catch (e: Exception) {
                    integration.A.e(X0_2.ERROR, "An exception occurred while creating the connection to spotlight.", e)
                }
            }
            27 -> {
                val bean = argument0 as io.sentry.android.core.a_2
                val provider = argument1 as ICurrentDateProvider
                // The current time is stored before the flag is cleared.
                bean.G = provider.currentTimeMillis
                bean.H.set(false)
            }
            else -> {
                // Every id other than 0 to 27, including negative ones, lands here. e runs only
                // while A is false, checked under the B lock.
                val thread = argument0 as AnrIntegration
                val options = argument1 as SentryAndroidOptions
                synchronized(thread.B) {
                    if (!thread.A) thread.e(options)
                }
            }
        }
    }

    /**
     * Builds an id 25 task that waits on y_2.a for the flush timeout of the given options.
     */
    constructor(options: l1_2) : this(25, y_2.a, options)
}

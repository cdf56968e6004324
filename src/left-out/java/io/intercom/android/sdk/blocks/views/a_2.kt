// Library-internal branches moved out of io.intercom.android.sdk.blocks.views.a_2
// (src/main/java/io/intercom/android/sdk/blocks/views/a_2.kt), an R8-merged Runnable. Not compiled.
// Kind 12 (CertificateActivity hides its progress bar) is the app's and stays in the class.
// Libraries (each branch reads obfuscated or private members, so none compiles against a public API):
// - 0 Intercom VideoPreviewView; 1 cache-file cleanup (Intercom/Sentry, io.sentry.H0 clock);
// - 2 androidx.core FrameMetricsAggregator internals (its private recorder and activity list);
// - 3 Sentry (io.sentry.android.core.q_2);
// - 4 `update(false)` and 5 `refresh()` on types the renaming put under the app's `questionnaire`
//   package; no app class has these members and nothing in the source posts these kinds (library
//   internals of unknown origin, like the rest of this class);
// - 6 ExoPlayer/media3 analytics collector release (event 1028 = player released, listener set released);
// - 7 androidx.core ActivityRecreator (reflective recreate; restricted internals);
// - 8 playback-session expiry, 9 subscription release, 10 completer, 11 pending counter,
//   else ref-counted task: internals of the SDKs above (renamed, no public API).
package io.intercom.android.sdk.blocks.views

import android.app.Activity
import android.app.Application
import android.os.Build

import androidx.core.app.FrameMetricsAggregator

import attendance.AttendanceRepository

import compat.ActivityRestarter
import compat.FrameMetricsListener
import compat.RecreationCallbacks

import events.EventCallback
import events.EventDispatcher

import files.FileUtils

import io.sentry.H0
import io.sentry.android.core.q_2

import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import playback.PlaybackMonitor
import playback.PlaybackSession

import questionnaire.QuestionnaireController
import questionnaire.QuestionnaireHost

import subscription.Completer
import subscription.Subscription

import sync.PendingCounter

import tasks.CallbackRunnable

import work.RefCountedTask

// from run(), when (e):
            0 -> VideoPreviewView.a(A as VideoPreviewView)
            1 -> {
                // listFiles() returns null for a non-directory or an I/O error, and then nothing
                // is deleted.
                val files = (A as File).listFiles()
                if (files != null) {
                    for (file in files) {
                        val lastModified = file.lastModified()
                        val toMillis = TimeUnit.MINUTES.toMillis(5L)
                        // Deletes entries last modified more than 300000 ms (five minutes) before
                        // H0.e. With H0.e at 1000000, anything below 700000 goes.
                        if (lastModified < H0.e - toMillis) {
                            FileUtils.delete(file)
                        }
                    }
                }
            }
            2 -> {
                val recorder = ((A as AttendanceRepository).frameMetricsAggregator as FrameMetricsAggregator).a
                val activityRefs = recorder.activityRefs as ArrayList<*>
                // Walking backwards keeps removeAt from shifting entries not yet visited.
                for (index in activityRefs.size - 1 downTo 0) {
                    val reference = activityRefs[index] as WeakReference<*>
                    val activity = reference.get() as Activity?
                    if (reference.get() != null) {
                        activity!!.window.removeOnFrameMetricsAvailableListener(recorder.listener as FrameMetricsListener)
                        activityRefs.removeAt(index)
                    }
                }
            }
            3 -> (A as q_2).a(null, true)
            4 -> (A as QuestionnaireController).update(false)
            5 -> (A as QuestionnaireHost).refresh()
            6 -> {
                val dispatcher = A as EventDispatcher
                val event = dispatcher.createEvent()
                dispatcher.send(event, 1028, EventCallback(event))
                dispatcher.listeners.release()
            }
            7 -> {
                val activity = A as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        ActivityRestarter.threadClass
                        activity.recreate()
                    } else {
                        ActivityRestarter.threadClass
                        // On API 26 and 27 the relaunch method is required. On other levels a stop
                        // method is enough.
                        val needsRelaunch = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = ActivityRestarter.relaunchMethod
                        // Recreates through the main thread by reflection; every failure falls back to recreate()
                        kotlin.run attempt@{
                            if ((!needsRelaunch || relaunchMethod != null) &&
                                (ActivityRestarter.stopMethod != null || ActivityRestarter.legacyStopMethod != null)
                            ) {
                                val token: Any
                                val mainThread: Any
                                val application: Application
                                val callbacks: RecreationCallbacks
                                try {
                                    // A null token or main thread, or any throwable, abandons this
                                    // attempt and ends at the plain recreate() below.
                                    token = ActivityRestarter.tokenField.get(activity) ?: return@attempt
                                    mainThread = ActivityRestarter.mainThreadField.get(activity) ?: return@attempt
                                    application = activity.application
                                    callbacks = RecreationCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                } catch (t: Throwable) {
                                    return@attempt
                                }
                                val handler = ActivityRestarter.mainHandler
                                try {
                                    handler.post(CallbackRunnable(27, callbacks, token))
                                    try {
                                        if (sdkInt != 26 && sdkInt != 27) {
                                            activity.recreate()
                                        } else {
                                            relaunchMethod!!.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                                        }
                                    } finally {
                                        // This sits in finally, so it is posted even when
                                        // recreate() or the reflective call throws.
                                        handler.post(CallbackRunnable(28, application, callbacks))
                                    }
                                    // On success, return skips the fallback recreate().
                                    return
                                } catch (t: Throwable) {
                                }
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            8 -> {
                val monitor = A as PlaybackMonitor
                // 300000 ms is five minutes. The counter resets once the session is marked
                // expired.
                if (monitor.elapsedMs >= 300000L) {
                    (monitor.holder.target as PlaybackSession).expired = true
                    monitor.elapsedMs = 0L
                }
            }
            9 -> {
                val subscription = A as Subscription
                // The released flag makes any later run a no-op. A null callback is skipped.
                if (!subscription.released) {
                    val callback = subscription.callback
                    if (callback != null) {
                        callback.onReleased(subscription.key)
                    }
                    subscription.owner.subscriptions.remove(subscription)
                    subscription.released = true
                }
            }
            10 -> (A as Completer).complete(null)
            11 -> {
                val counter = A as PendingCounter
                val lock: Any = counter.lock
                synchronized(lock) {
                    if (!counter.cancelled) {
                        // The count is decremented under the lock, and a cancelled counter is left
                        // untouched. Reaching 0 finishes. Going below 0 stores an
                        // IllegalStateException as the failure instead of throwing.
                        val remaining = counter.pendingCount - 1L
                        counter.pendingCount = remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val failure = IllegalStateException()
                                synchronized(counter.lock) {
                                    counter.failure = failure
                                }
                            } else {
                                counter.finish()
                            }
                        }
                    }
                }
            }
            else -> {
                val task = A as RefCountedTask
                // Example: a refCount of 1 drops to 0 and calls onComplete(). A refCount of 0
                // drops to -1 and throws with the message "-1".
                val remaining = task.refCount - 1
                task.refCount = remaining
                if (remaining <= 0) {
                    if (remaining < 0) {
                        throw IllegalStateException(task.refCount.toString())
                    }
                    task.callback.onComplete()
                }
            }

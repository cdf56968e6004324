/*
 * Runs one of many unrelated deferred actions. The constructor fixes a selector e and two untyped
 * objects A and B, and run() switches on e, casting A and B to the types that branch expects. The
 * branches cover SDK cleanup, scope-cache writes, player and media updates, click handling and
 * executor plumbing. Cases 23 and 24 hand off to the private helpers a() and b(). An e paired with
 * the wrong objects fails with ClassCastException at the first cast.
 */
package io.sentry.android.core

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Process
import android.os.StrictMode
import android.view.Choreographer
import android.view.View

import androidx.media3.common.b_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.recyclerview.widget.D_2

import com.google.android.exoplayer2.SimpleExoPlayer
import com.beldedor.android.sdk.PaymentResult
import com.beldedor.android.sdk.ui.PaymentSheetActivity
import com.potyvideo.library.AndExoPlayerView

import attrs.SinkCallback
import audio.AudioConfig
import audio.AudioRendererImpl
import audio.DispatchTask
import bitmaps.BitmapTarget
import app.render.MultiCallback
import clicks.DoubleTapListener
import components.PendingSet
import components.SingleProvider
import controls.PlayerControls
import drm.SessionReference
import events.EventPayload
import executors.PriorityTask
import executors.ResultFuture
import inject.ValueProvider
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.internal.util.k_2
import io.sentry.android.core.performance.d_2
import io.sentry.cache.a_2
import io.sentry.cache.e_2
import io.sentry.protocol.F_2
import io.sentry.protocol.c_2
import io.sentry.x1
import listeners.NetworkTypeListener
import media.AndroidVersion
import media.MediaLog
import media.NetworkTypeReporter
import player.MediaSizeEvent
import player.MediaSourceHolder
import player.PlaybackState
import player.PlayerImpl
import player.PlayerMessage
import player.PlaylistTimeline
import player.SurfaceConsumer
import ui.options.ScreenMode
import seeking.SeekIndex
import seeking.UnseekableIndex
import source.ProgressivePeriod
import timeline.MediaSize
import timeline.MediaTimeline
import app.tasks.actions.ActivityEditPersonalInfoBinding
import app.tasks.actions.ReasonItemBinding

import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several small tasks, selected by [e], on the captured objects [A] and [B].
 */
class V_2(@JvmField val e: Int, @JvmField val A: Any?, @JvmField val B: Any?) :
    Runnable {

    /**
     * Installs source as the provider's only delegate; a second call finds delegate no longer
     * EMPTY and throws. The pending handler is read and cleared in the same synchronized block
     * that sets delegate, so no other block locked on provider can run between those steps. The
     * handler is then called outside the lock.
     */
    private fun a() {
        val provider = A as SingleProvider
        val source = B as ValueProvider
        if (provider.delegate !== SingleProvider.EMPTY) {
            throw IllegalStateException("provide() can be called only once.")
        }
        val handler = synchronized(provider) {
            val pending = provider.pendingHandler
            provider.pendingHandler = null
            provider.delegate = source
            pending
        }
        handler.handle(source)
    }

    /**
     * While values is null, the provider itself is queued in providers. Once values exists, the
     * provider is resolved at once with get() and only its value is stored. Both paths hold the
     * set's lock, so get() is also called under it.
     */
    private fun b() {
        val set = A as PendingSet
        val source = B as ValueProvider
        synchronized(set) {
            if (set.values == null) {
                set.providers.add(source)
            } else {
                set.values.add(source.get())
            }
        }
    }

    override fun run() {
        when (e) {
            0 -> {
                val callbacksHandler = A as W_2
                val enabled = B as AtomicBoolean
                // compareAndSet lets only the first run sharing this flag do the cleanup; later
                // runs see true and skip the lock entirely.
                if (enabled.compareAndSet(false, true)) {
                    val provider = callbacksHandler.C
                    // Under provider's lock, d_2.c()'s C and B each get d(). Then provider.B is
                    // unregistered from provider.A; if either is null, the unregister is skipped.
                    synchronized(provider) {
                        val metrics = d_2.c()
                        metrics.C.d()
                        metrics.B.d()
                        val application = provider.A
                        if (application != null) {
                            val callbacks = provider.B
                            if (callbacks != null) {
                                application.unregisterActivityLifecycleCallbacks(callbacks)
                            }
                        }
                    }
                }
            }
            1 -> {
                val integration = A as SystemEventsBreadcrumbsIntegration
                val options = B as SentryOptions?
                synchronized(integration.E) {
                    // D is read under the lock on E, and e is called only while D is false.
                    if (!integration.D) {
                        // options is cast to SentryAndroidOptions, so a plain SentryOptions throws
                        // ClassCastException here; null passes through.
                        integration.e(options as SentryAndroidOptions?)
                    }
                }
            }
            2 -> {
                val integration = A as TempSensorBreadcrumbsIntegration
                val options = B as SentryOptions?
                synchronized(integration.E) {
                    // Same locked check as case 1, but options is passed without the
                    // SentryAndroidOptions cast.
                    if (!integration.D) {
                        integration.e(options)
                    }
                }
            }
            3 -> {
                val collector = A as k_2
                try {
                    collector.I = Choreographer.getInstance()
                } catch (t: Throwable) {
                    val level = SentryLevel.ERROR
                    (B as ILogger).log(
                        level,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        t,
                    )
                }
            }
            4 -> {
                val metrics = A as d_2
                val application = B as Application
                if (metrics.I == null) {
                    metrics.A = false
                }
                application.unregisterActivityLifecycleCallbacks(d_2.M)
                val profiler = metrics.G
                // G is closed and dropped only while isRunning() reports true; a G that is not
                // running stays referenced.
                if (profiler != null && profiler.isRunning()) {
                    metrics.G.close()
                    metrics.G = null
                }
            }
            5 -> {
                val scopeCache = A as e_2
                // A null transaction calls a_2.a with the cache's a and the two name strings; a
                // non-null one calls a_2.c with the value as well. Cases 6 and 7 split the same
                // way for user and trace.
                val transaction = B as String?
                if (transaction == null) {
                    a_2.a(scopeCache.a, ".scope-cache", "transaction.json")
                } else {
                    a_2.c(scopeCache.a, transaction, ".scope-cache", "transaction.json")
                }
            }
            6 -> {
                val scopeCache = A as e_2
                val user = B as F_2?
                if (user == null) {
                    a_2.a(scopeCache.a, ".scope-cache", "user.json")
                } else {
                    a_2.c(scopeCache.a, user, ".scope-cache", "user.json")
                }
            }
            7 -> {
                val scopeCache = A as e_2
                val trace = B as x1?
                if (trace == null) {
                    a_2.a(scopeCache.a, ".scope-cache", "trace.json")
                } else {
                    a_2.c(scopeCache.a, trace, ".scope-cache", "trace.json")
                }
            }
            8 -> {
                // Breadcrumbs here, and contexts in case 10, always go to a_2.c, even when null;
                // there is no a_2.a branch.
                a_2.c((A as e_2).a, B as Collection<*>?, ".scope-cache", "breadcrumbs.json")
            }
            9 -> {
                val runnable = B as Runnable
                val scopeCache = A as e_2
                // Any Throwable from the task is caught and logged at ERROR through the cache
                // options' logger, so it never reaches the executing thread.
                try {
                    runnable.run()
                } catch (t: Throwable) {
                    scopeCache.a.getLogger().log(SentryLevel.ERROR, "Serialization task failed", t)
                }
            }
            10 -> {
                a_2.c((A as e_2).a, B as c_2?, ".scope-cache", "contexts.json")
            }
            11 -> {
                val appState = A as NetworkTypeReporter
                // The network type is read when this runs, not when the task was created, and then
                // passed to the listener in B.
                val networkType = appState.getNetworkType()
                (B as NetworkTypeListener).onNetworkTypeChanged(networkType)
            }
            12 -> {
                BitmapTarget.deliver(A as BitmapTarget, B as Bitmap?)
            }
            13 -> {
                val tagger = A as ViewTagger
                val timestampKey = tagger.timestampTagKey
                val views = B as Array<View>
                // A key of -1 turns off its pass. With both keys set, every view is first stamped
                // with System.nanoTime() and then has its clear key set to null.
                if (timestampKey != -1) {
                    for (view in views) {
                        view.setTag(tagger.timestampTagKey, System.nanoTime())
                    }
                }
                if (tagger.clearTagKey != -1) {
                    for (view in views) {
                        view.setTag(tagger.clearTagKey, null)
                    }
                }
            }
            14 -> {
                val player = A as PlayerImpl
                val update = B as D_2
                // Lowers pendingUpdates by update.b, and the state is applied only when the result
                // is 0. Example: 3 pending and b = 2 leaves 1, so this run only records any
                // discontinuity reason.
                player.pendingUpdates -= update.b
                val remaining = player.pendingUpdates
                // A discontinuity on any of the merged updates is kept in hasPendingDiscontinuity,
                // with the latest reason replacing earlier ones.
                if (update.d) {
                    player.pendingReason = update.e
                    player.hasPendingDiscontinuity = true
                }
                if (remaining == 0) {
                    val timeline: MediaTimeline = (update.f as PlaybackState).timeline
                    // Going from a non-empty to an empty timeline resets maskingIndex to -1 and
                    // maskingPositionMs to 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        // The playlist must hold one timeline per holder; checkCondition is passed
                        // false otherwise. Each holder then takes the timeline at its own index.
                        MediaLog.checkCondition(timelines.size == player.holders.size)
                        for (index in timelines.indices) {
                            (player.holders[index] as MediaSourceHolder).timeline = timelines[index] as MediaTimeline
                        }
                    }
                    // positionUs starts at -9223372036854775807L and hasDiscontinuity at true.
                    // Both are replaced depending on whether a discontinuity is pending.
                    var positionUs = -9223372036854775807L
                    var hasDiscontinuity = true
                    if (player.hasPendingDiscontinuity) {
                        val state = update.f as PlaybackState
                        // A new state with the same period and a requested position equal to the
                        // current position is not treated as a discontinuity.
                        if (state.periodId.equals(player.playbackState.periodId) &&
                            state.requestedPositionUs == player.playbackState.positionUs
                        ) {
                            hasDiscontinuity = false
                        }
                        if (hasDiscontinuity) {
                            // For a non-ad period in a non-empty timeline, the requested position
                            // is shifted by the period's positionInWindowUs, looked up into the
                            // reused periodScratch. Example: requested 2,000,000 with
                            // positionInWindowUs 500,000 gives 2,500,000. Ads or an empty timeline
                            // keep requestedPositionUs as it is.
                            if (!timeline.isEmpty() && !state.periodId.isAd()) {
                                val periodId = state.periodId
                                val requestedPositionUs = state.requestedPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.periodScratch
                                timeline.getPeriod(periodUid, period)
                                positionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                positionUs = state.requestedPositionUs
                            }
                        }
                    } else {
                        positionUs = -9223372036854775807L
                        hasDiscontinuity = false
                    }
                    // The flag is cleared before applyUpdate, so the next batch of updates starts
                    // without it.
                    player.hasPendingDiscontinuity = false
                    player.applyUpdate(
                        update.f as PlaybackState,
                        1,
                        hasDiscontinuity,
                        player.pendingReason,
                        positionUs,
                        -1,
                        false,
                    )
                }
            }
            15 -> {
                val message = B as PlayerMessage
                // Delivery failures are rethrown unchecked.
                try {
                    // The empty synchronized block only waits until any thread holding the
                    // message's monitor releases it, and then isCanceled is read.
                    synchronized(message) {}
                    // A cancelled message returns early, without handleMessage or markAsProcessed.
                    if (message.isCanceled) return
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // markAsProcessed(true) sits in finally, so the message is marked even
                        // when handleMessage throws.
                        message.markAsProcessed(true)
                    }
                } catch (t: ExoPlaybackException) {
                    // Only ExoPlaybackException is logged and wrapped here; other throwables
                    // propagate from run() as they are.
                    MediaLog.logError(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        t,
                    )
                    throw RuntimeException(t)
                }
            }
            16 -> {
                PaymentSheetActivity.H(A as PaymentResult?, B as PaymentSheetActivity?)
            }
            17 -> {
                val controller = A as ReasonItemBinding
                val sdkVersion = AndroidVersion.sdkInt
                // The analytics collector is reached through the owner's player. Event id 1012
                // carries a StringEvent built from the current stamp and the string in B.
                val collector = (controller.owner as SurfaceConsumer).player.analytics
                val stamp = collector.currentStamp()
                collector.sendEvent(stamp, 1012, StringEvent(stamp, B as String?))
            }
            18 -> {
                val dispatcher = ((A as SinkCallback).renderer as AudioRendererImpl).eventDispatcher
                // With no handler, the AudioConfig is dropped. Otherwise a DispatchTask with
                // selector 1 is posted to that handler rather than run on this thread.
                val handler = dispatcher.handler as Handler?
                if (handler != null) {
                    handler.post(DispatchTask(dispatcher, B as AudioConfig?, 1))
                }
            }
            19 -> {
                val reference = A as SessionReference
                val manager = reference.manager
                // A session is acquired only while prepareCount is non-zero and this reference is
                // not released, and the reference is then added to manager.references.
                // playbackLooper must be set by then, since !! throws NullPointerException
                // otherwise.
                if (manager.prepareCount != 0 && !reference.released) {
                    val looper = manager.playbackLooper!!
                    reference.session = manager.acquire(looper, reference.eventDispatcher, B as b_2?, false)
                    manager.references.add(reference)
                }
            }
            20 -> {
                (A as FontCallback).onFontRetrieved(B as Typeface?)
            }
            21 -> {
                val controls = A as DoubleTapListener
                val view = B as View
                val clicks = controls.clickCount
                val playerControls: PlayerControls = controls.controller
                // Two or more clicks on the backward or forward view seek by 10000 ms, clamped to
                // 0 and to getDuration(). Example: at 4000 backward targets -6000 and seeks to 0;
                // at 58000 of 60000, forward targets 68000 and seeks to 60000.
                if (clicks >= 2) {
                    val id = view.getId()
                    val playerView = playerControls.playerView as AndExoPlayerView
                    val backwardId = playerView.backwardView.getId()
                    val player: SimpleExoPlayer = playerView.S
                    if (id == backwardId) {
                        val target = player.getCurrentPosition() - 10000
                        player.seekTo(if (target < 0L) 0L else target)
                    } else if (id == playerView.forwardView.getId()) {
                        val target = player.getCurrentPosition() + 10000
                        player.seekTo(if (target > player.getDuration()) player.getDuration() else target)
                    }
                }
                // Exactly one click dispatches by view id to retry, mute, unMute or the
                // full-screen toggles; any other id changes nothing.
                if (controls.clickCount == 1) {
                    val id = view.getId()
                    val playerView = playerControls.playerView as AndExoPlayerView
                    if (id == playerView.retryButton.getId()) {
                        // Retry hides view A, rewinds to 0 and prepares the player again.
                        playerView.A.setVisibility(8)
                        val player: SimpleExoPlayer = playerView.S
                        player.seekTo(0L)
                        player.prepare()
                    } else if (id == playerView.mute.getId()) {
                        playerView.b()
                    } else if (id == playerView.unMute.getId()) {
                        val player: SimpleExoPlayer = playerView.S
                        // The unMute view's branch stores the current volume in U, sets the volume
                        // to 0, makes F VISIBLE and makes G GONE.
                        playerView.U = player.getVolume()
                        player.setVolume(0.0F)
                        playerView.F.setVisibility(0)
                        playerView.G.setVisibility(8)
                    } else if (id == playerView.enterFullScreen.getId()) {
                        playerView.setScreenMode(ScreenMode.FULLSCREEN)
                    } else if (id == playerView.exitFullScreen.getId()) {
                        playerView.setScreenMode(ScreenMode.MINIMISE)
                    }
                }
                // clickCount is reset at the end of every run, whichever branch ran, so the next
                // tap sequence counts from zero.
                controls.clickCount = 0
            }
            22 -> {
                val period = A as ProgressivePeriod
                val headers: IcyHeaders? = period.icyHeaders
                val seekIndex = B as SeekIndex
                // When icy headers exist, the period gets an UnseekableIndex. durationUs and the
                // seekable flag sent to the listener still come from the passed seekIndex.
                period.seekIndex = if (headers == null) seekIndex else UnseekableIndex(-9223372036854775807L)
                period.durationUs = seekIndex.getDurationUs()
                // The duration counts as unknown only when the period has no length and the index
                // reports -9223372036854775807L; that picks dataType 7, otherwise 1.
                val unknownDuration = !period.hasLength && seekIndex.getDurationUs() == -9223372036854775807L
                period.unknownDuration = unknownDuration
                period.dataType = if (unknownDuration) 7 else 1
                // A prepared period reports the new seek info to its listener; an unprepared one
                // calls prepareIfReady instead.
                if (period.prepared) {
                    period.listener.onSeekInfoChanged(period.durationUs, seekIndex.isSeekable(), period.unknownDuration)
                } else {
                    period.prepareIfReady()
                }
            }
            23 -> {
                a()
            }
            24 -> {
                b()
            }
            25 -> {
                val task = A as PriorityTask
                // The priority and, when present, the thread policy are set on the current thread
                // before the wrapped task runs. Neither is restored afterwards.
                Process.setThreadPriority(task.priority)
                val policy: StrictMode.ThreadPolicy? = task.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (B as Runnable).run()
            }
            26 -> {
                val callable = A as Callable<*>
                val listener = B as MultiCallback
                // The callable's result or thrown Exception completes the ResultFuture held by the
                // listener. An Error is not caught and escapes run().
                try {
                    val result = callable.call()
                    (listener.target as ResultFuture).setResult(result)
                } catch (t: Exception) {
                    (listener.target as ResultFuture).setException(t)
                }
            }
            27 -> {
                val controller = A as ActivityEditPersonalInfoBinding
                val sdkVersion = AndroidVersion.sdkInt
                val player = (controller.owner as SurfaceConsumer).player
                // The size, which may be null, is stored on the player before event 25 is sent to
                // listenerSet with a MediaSizeEvent.
                val size = B as MediaSize?
                player.mediaSize = size
                val listener = MediaSizeEvent(size)
                player.listenerSet.sendEvent(25, listener)
            }
            28 -> {
                val controller = A as ActivityEditPersonalInfoBinding
                val sdkVersion = AndroidVersion.sdkInt
                val collector = (controller.owner as SurfaceConsumer).player.analytics
                val stamp = collector.currentStamp()
                // Event 1030 carries the exception in B together with code 17 in the EventPayload.
                collector.sendEvent(stamp, 1030, EventPayload(stamp, B as Exception?, 17))
            }
            else -> {
                // Any selector not matched above, including negatives and values over 28, lands
                // here. It sends event 1019 with the string in B and code 24.
                val controller = A as ActivityEditPersonalInfoBinding
                val sdkVersion = AndroidVersion.sdkInt
                val collector = (controller.owner as SurfaceConsumer).player.analytics
                val stamp = collector.currentStamp()
                collector.sendEvent(stamp, 1019, EventPayload(stamp, B as String?, 24))
            }
        }
    }
}

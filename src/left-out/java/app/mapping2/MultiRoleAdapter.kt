/*
 * Library-internal branches moved out of app.mapping2.MultiRoleAdapter (src/main/java), verbatim.
 * R8 merged these bodies into the class; the app keeps only accept() (kind 23, the tasks search
 * keyword Consumer of TasksSearchPresenter). What is here belongs to libraries:
 *  - appcompat menus: CascadingMenuPopup hover listener (k, d), ToolbarActionBar menu callback (i, g)
 *  - coil memory cache (a, c); Paging snapshot hint (n, constructor(s0_2)); Compose pointer input
 *    samples (buildTimelineSamples)
 *  - Google Play services: measurement network callback (e), event listener bridge (addEventListener),
 *    maps delegate (sendToRemote, addMarker, constructor(r6.d_2)), Tasks onSuccess/onComplete
 *  - CleverTap FCM token handler (onComplete); Sentry executor service (q, submit, isClosed, f),
 *    envelope cache sender (l), client report counters (getSeed 5)
 *  - media3 DefaultTrackNameProvider (constructor(Resources), formatTrackLabel, buildRoleFlagsLabel,
 *    joinNonEmpty); payment SDK (com.beldedor) InverseBindingListener of ActivityPaymentSheetBindingImpl
 *    (h, kind 9)
 * They cannot compile: they name R8-obfuscated internal classes and members of these libraries
 * (m.e_2, r6.d_2, io.sentry.E0_2, s0_2, z0.*, androidx.media3.common.b_2 ...), which have no
 * public API counterpart. Not compiled.
 */
package app.mapping2

import A.M0_2
import C1.t0_2
import G5.t_2
import Y5.v_2
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.BadParcelableException
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.I0_2
import androidx.appcompat.widget.k0_2
import androidx.databinding.h_2
import app.tasks.actions.n_2
import coil.memory.MemoryCache
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.internal.measurement.F_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.tasks.Task
import com.beldedor.android.sdk.databinding.ActivityPaymentSheetBindingImpl
import i.I_2
import io.sentry.E0_2
import io.sentry.E_2
import io.sentry.L_2
import io.sentry.X0_2
import io.sentry.l1_2
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import m.i_2
import app.memory.g_2
import s.m_2
import coroutine.flow.j1_2
import coroutine.flow.s0_2
import coroutine.flow.z_2
import v.C_2
import v.s_2
import v5.e_2
import app.measurement.N_2
import app.measurement.f1_2
import w2.c_2
import z6.d_2
import z6.f_2

/**
 * Each constructor stores a different kind of target, and each method casts target to the one type
 * it needs, so calling a method meant for another kind throws ClassCastException.
 */
class MultiRoleAdapter(
    var target: Any?,
    val kind: Int
) : k0_2, i_2, E0_2, L_2, e_2, I0_2, h_2, g_2, z_2, d_2, s_2, N_2, c_2, f_2, Ub.a_2 {

    /**
     * The target comes from getSeed: kind 20 gives null, and any kind not listed there gets a new
     * single-thread scheduled executor.
     */
    constructor(kind: Int) : this(getSeed(kind), kind)

    constructor(delegate: r6.d_2) : this(delegate, 12) {
        v_2.j(delegate)
    }

    constructor(resources: Resources) : this(resources, 7)

    constructor(parameters: r4.o_2) : this(lc.z_2.U(parameters.e), 13)

    constructor(snapshot: s0_2) : this(snapshot, 14)

    override fun get(index: Int): C_2 = target as C_2

    /**
     * Cancels only callbacks posted with this menu as their token.
     */
    override fun k(menu: m.k_2?, item: m.m_2?) {
        (target as m.e_2).F.removeCallbacksAndMessages(menu)
    }

    override fun b(currentPage: Int) {

    }

    override fun i(menu: m.k_2?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Every lookup misses, so callers always get null.
     */
    override fun a(key: MemoryCache.Key): p4.b_2? {
        return null
    }

    override fun c(key: MemoryCache.Key, value: Bitmap, extras: Map<*, *>) {
        // The size is measured before the entry is stored, and stored with it.
        val sizeBytes = q6.a_2.o(value)
        (target as p4.h_2).e(key, value, extras, sizeBytes)
    }

    override fun d(menu: m.k_2?, item: m.m_2?) {
        (target as m.e_2).run {
            // All pending callbacks are cancelled before the new one is scheduled, so at most one
            // delayed action is pending.
            F.removeCallbacksAndMessages(null)
            // Look up the position of this menu among the open menus.
            var endPendingCmdIdx = -1
            // Matches by identity, not equals; if the menu is absent, the method returns with
            // nothing scheduled.
            for (i in H.indices) {
                val e = H[i] as m.d_2
                if (menu === e.b) {
                    endPendingCmdIdx = i
                    break
                }
            }

            if (endPendingCmdIdx == -1) {
                return
            }
            endPendingCmdIdx++

            // The menu after it, if any, is handed to the delayed action.
            val nextCmd: m.d_2? = if (endPendingCmdIdx < H.size) {
                H[endPendingCmdIdx] as m.d_2
            } else {
                null
            }

            val cmdFinishedAction = t0_2(this@MultiRoleAdapter, nextCmd, item, menu, 2)

            val animDuration = 200L

            // The menu is the token, so k() can cancel just this callback; e.g. uptime 10000 ms
            // runs it at 10200 ms.
            F.postAtTime(
                cmdFinishedAction,
                menu,
                SystemClock.uptimeMillis() + animDuration
            )
        }
    }

    override fun e(
        key: String?,
        response: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        (target as f1_2).p(key, response, error, body, headers)
    }

    override fun n(hint: s3.l1_2) {
        val snapshot = target as s0_2
        val f = snapshot.f
        // The hint is passed only when it is a j1_2; otherwise null is passed.
        val includes = hint as? j1_2
        val callback = M0_2(hint, 18)
        (f.e as n_2).l(includes, callback)
    }

    override fun onComplete(task: Task<*>) {
        val succeeded = task.k()
        val holder = target as q2.y_2
        // on failure, log it and pass on no token
        if (!succeeded) {
            (holder.e as CleverTapInstanceConfig)
                .e(
                    io.sentry.c_2.n(StringBuilder(), r5.d_2.a, "FCM token using googleservices.json failed"),
                    task.h())
            (holder.B as M9.c_2).i(null)
            return
        }
        // A null result passes on a null token; the log line only says received or null and never
        // prints the token.
        val token: String? = if (task.i() != null) task.i() as String else null
        // if successful then pass it on
        (holder.e as CleverTapInstanceConfig).d(
            "PushProvider",
            r5.d_2.a + "FCM token using googleservices.json - " + (if (token != null) "received" else "null")
        )
        (holder.B as M9.c_2).i(token)
    }

    fun sendToRemote(payload: i.s_2) {
        try {
            val delegate: F_2 = target as r6.d_2
            val update = payload.e as f6.a_2
            val parcel = delegate.B()
            m6.a_2.b(parcel, update)
            delegate.E(parcel, 5)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * The delay is in milliseconds.
     */
    override fun q(runnable: Runnable, delay: Long): Future<*> {
        return (target as ScheduledExecutorService).schedule(runnable, delay, TimeUnit.MILLISECONDS)
    }

    override fun submit(runnable: Runnable): Future<*> {
        return (target as ScheduledExecutorService).submit(runnable)
    }

    override fun isClosed(): Boolean {
        // Locks on the executor so this check cannot interleave with a close in f().
        synchronized(target as ScheduledExecutorService) {
            return (target as ScheduledExecutorService).isShutdown
        }
    }

    /**
     * Shuts down gently and waits up to timeoutMs; if tasks remain, shutdownNow forces them to
     * stop.
     */
    override fun f(timeoutMs: Long) {
        synchronized(target as ScheduledExecutorService) {
            (target as ScheduledExecutorService).run {
                if (!isShutdown) {
                    shutdown()
                    try {
                        if (!awaitTermination(timeoutMs, TimeUnit.MILLISECONDS)) {
                            shutdownNow()
                        }
                    } catch (interruptedException: InterruptedException) {
                        shutdownNow()
                        // Restores the interrupt flag so callers can still see the interruption.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }

    override fun h() {
        (target as ActivityPaymentSheetBindingImpl).run {
            val card = (mboundView6 as TextView).text.toString()
            // Skipped when there is no view model.
            mViewModel?.expiry?.j(card)
        }
    }

    override fun g(menu: m.k_2?) {
        (target as I_2).run {
            // The panel is opened only when onPreparePanel returns true.
            if (a.a.isOverflowMenuShowing) {
                b.onPanelClosed(
                    108,
                    menu
                )
            } else if (b.onPreparePanel(
                    Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                b.onMenuOpened(
                    108,
                    menu
                )
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // Kind 6 stores the result, kind 11 calls l(3), and every other kind cancels.
        when (kind) {
            6 -> {
                (target as j5.b_2).c = result as Boolean?
            }

            11 -> {
                (target as t_2).l(3)
            }

            else -> (target as z6.g_2).onCanceled()
        }
    }

    override fun l(hub: E_2?, options: l1_2?): androidx.fragment.app.e_2? {
        o7.k_2.D(hub, "Hub is required")
        o7.k_2.D(options, "SentryOptions is required")
        val directory = (target as io.sentry.android.core.l_2).a()

        // Returns null and logs an error when there is no directory or the check on it fails.
        if (directory != null && E0_2.m(directory, options!!.logger)) {
            val envelopeSender = io.sentry.p(
                hub,
                options.serializer,
                options.logger,
                options.flushTimeoutMillis,
                options.maxQueueSize
            )

            return androidx.fragment.app.e_2(
                options.logger,
                directory,
                envelopeSender,
                File(directory)
            )
        }
        options!!.logger.l(
            X0_2.ERROR, "No cache dir path is defined in options."
        )
        return null
    }

    /**
     * Duplicates are found with equals under the list lock; a second add is logged and ignored.
     */
    fun addEventListener(listener: v7.b_2) {
        val bridge = target as g0_2
        val wrappedListener: e0_2
        synchronized(bridge.e) {
            for (i in 0 until bridge.e.size) {
                if (listener == (bridge.e[i] as Pair<*, *>).first) {
                    Log.w(bridge.a, "OnEventListener already registered.")
                    return
                }
            }
            wrappedListener = e0_2(listener)
            // The pair is stored before registration, so it stays listed whatever happens to the
            // registration.
            bridge.e.add(Pair(listener, wrappedListener))
        }
        if (bridge.h != null) {
            try {
                // A direct registration on the calling thread returns at once; any of the caught
                // errors falls through to the retry below.
                bridge.h.registerOnMeasurementEventListener(wrappedListener)
                return
            } catch (e: BadParcelableException) {
                Log.w(bridge.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: RemoteException) {
                Log.w(bridge.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w(bridge.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }  catch (e: NullPointerException) {
                Log.w(bridge.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w(bridge.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w(bridge.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w(bridge.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                Log.w(bridge.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Also reached when bridge.h is null, so registration is then always posted.
        bridge.e(h0_2(bridge, wrappedListener, 1))
    }

    fun addMarker(options: MarkerOptions): s6.a_2? {
        val result = try {
            val mapDelegate: F_2 = target as r6.d_2
            val d = mapDelegate.B()
            m6.a_2.a(
                d,
                options
            )

            val b = mapDelegate.A(d, 11)

            // A null binder yields a null marker rather than an exception.
            val delegate = b.readStrongBinder()
            m6.f_2.d
            val res: m6.g_2? = when (delegate) {
                null -> null
                else -> {
                    val iIface = delegate.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
                    // queryLocalInterface returns the in-process object when there is one;
                    // otherwise the binder is wrapped in a proxy.
                    if (iIface is m6.g_2) iIface else m6.e_2(delegate, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4)
                }
            }
            // The reply parcel is recycled once the binder is read.
            b.recycle()
            res
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        return result?.let { s6.a_2(it) }

    }

    /**
     * Builds the label for a track from its language and role flags,
     * falling back to the format's own label.
     *
     * @param format The track format.
     * @return The chosen label.
     */
    fun formatTrackLabel(format: androidx.media3.common.b_2): String {
        val language = format.d
        val displayName: String
        // ISO 639 "und" means undetermined and is treated like no language.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val sdkInt = k2.t_2.a
            // Below API 21 the whole tag is used as the language.
            val locale = if (sdkInt >= 21) Locale.forLanguageTag(language) else Locale(language)
            val displayLocale = if (sdkInt >= 24) {
                Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                Locale.getDefault()
            }
            var name = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(name)) {
                // Capitalize the first code point of the language name.
                try {
                    // Uppercases the first code point, not the first char, so a surrogate pair
                    // stays whole.
                    val firstCodePointEnd = name.offsetByCodePoints(0, 1)
                    name = name.substring(0, firstCodePointEnd).uppercase(displayLocale) +
                            name.substring(firstCodePointEnd)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                name = ""
            }
            displayName = name
        } else {
            displayName = ""
        }
        var trackName = joinNonEmpty(displayName, buildRoleFlagsLabel(format))
        // The format's own label is used only when both language and role text are empty.
        if (TextUtils.isEmpty(trackName)) {
            val label = format.b
            trackName = if (!TextUtils.isEmpty(label)) label else ""
        }
        return trackName
    }

    fun buildRoleFlagsLabel(format: androidx.media3.common.b_2): String {
        val roleFlags: Int = format.f
        val resources = this.target as Resources
        // Bits add text in fixed order: 2, 4, 8, then 0x440, which matches if 0x40 or 0x400 is
        // set.
        var label = if ((roleFlags and 2) != 0) {
            resources.getString(2132017452)
        } else {
            ""
        }

        if ((roleFlags and 4) != 0) {
            label =
                joinNonEmpty(
                    label,
                    resources.getString(2132017455)
                )
        }

        if ((roleFlags and 8) != 0) {
            label =
                joinNonEmpty(
                    label,
                    resources.getString(2132017454)
                )
        }

        return if ((roleFlags and 0x440) != 0) {
            joinNonEmpty(
                label,
                resources.getString(2132017453)
            )
        } else label
    }

    /**
     * Empty items are skipped; the first non-empty one is kept as is, and each later one is joined
     * through the format string; e.g. ("", "A", "", "B") gives format("A", "B"), and no non-empty
     * items give "".
     */
    fun joinNonEmpty(vararg items: String): String {
        var joined = ""
        for (item in items) {
            if (item.length > 0) {
                joined = if (TextUtils.isEmpty(joined)) {
                    item
                } else (this.target as Resources)
                    .getString(2132017448, joined, item)
            }
        }
        return joined
    }

    fun buildTimelineSamples(loaded: J.v_2, clock: z0.u_2): F0.o_2 {
        val sampleBuf = loaded.A as List<*>
        val out = m_2(sampleBuf.size)

        for (i in 0 until sampleBuf.size) {
            val sample = sampleBuf[i] as z0.p
            val cache = this.target as m_2
            // State is keyed by sample.a and carries over from the previous load.
            val old = cache.c(sample.a) as z0.o_2?

            val prevDay: Long
            val prevTime: Long
            val isDay: Boolean

            // With no cached entry, the previous values come from the sample itself and isDay is
            // false.
            if (old == null) {
                prevDay = sample.b
                prevTime = sample.d
                isDay = false
            } else {
                prevTime = (clock as G0.y_2).E(old.b)
                prevDay = old.a
                isDay = old.c
            }

            // The frame is built before the cache update, so it reflects the previous load.
            val frame = z0.n_2(
                sample.a,
                sample.b,
                sample.d,
                sample.e,
                sample.f,
                prevDay,
                prevTime,
                isDay,
                sample.g,
                sample.i as ArrayList<*>,
                sample.j,
                sample.k
            )

            out.g(sample.a, frame)

            // The cache is kept only while sample.e is true; otherwise it is dropped, so the next
            // load starts fresh for that key.
            if (sample.e) {
                cache.g(
                    sample.a,
                    z0.o_2(sample.b, sample.c, sample.e)
                )
            } else {
                cache.h(sample.a)
            }
        }

        return F0.o_2(out, loaded)
    }

    companion object {

        private fun getSeed(type: Int): Any? {
            return when (type) {
                21 -> {
                    m_2(null)
                }

                5 -> {
                    // Every reason and category pair gets a zero counter up front, so lookups
                    // never miss; e.g. 3 reasons by 4 categories give 12 counters.
                    val map = ConcurrentHashMap<io.sentry.clientreport.c_2, AtomicLong>()
                    for (kindValues in io.sentry.clientreport.d_2.values()) {
                        for (categoryValues in io.sentry.i_2.values()) {
                            map[io.sentry.clientreport.c_2(kindValues.getReason(), categoryValues.getCategory())] = AtomicLong(0L)
                        }
                    }
                    // The map is read-only, so no pair can be added later; only the existing
                    // counters change.
                    Collections.unmodifiableMap(map)
                }

                19 -> {
                    G7.f_2(12)
                }

                13 -> {
                    LinkedHashMap<Any?, Any?>()
                }

                20 -> null

                else -> Executors.newSingleThreadScheduledExecutor(io.sentry.v_2(1))
            }
        }
    }
}

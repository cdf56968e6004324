/*
 * Library-internal branches moved out of app.giftcard.ui.MultiDispatchCallback (src/main/java), verbatim.
 * R8 merged these bodies into the class; the app keeps the ActivityResultCallback (kinds 0, 1, else:
 * gift card payment result, address result, call permission), the ObservableOnSubscribe (gift card
 * search box), the payment SDK's PaymentSheetResultCallback and the splash update check
 * (OnCompleteListener). What is here belongs to libraries:
 *  - Firebase Crashlytics: Continuation then(task) (kind 28 SessionReportingCoordinator, else
 *    Utils latch), ComponentFactory b(container), Deferred handlers d(provider)
 *  - Firebase Remote Config: SuccessContinuation then(o) (S7.g_2), and the body of
 *    FirebaseRemoteConfig.getString (ConfigGetParameterHandler: active config with listeners, then
 *    defaults, then "" with a warning) that R8 inlined into onComplete; in the class it is now the
 *    public call presenter.remoteConfig.getString("new_version_code"), which does the same
 *  - Google datatransport (SQLiteEventStore): execute() kinds 6, 7, 8, else, apply() kind 10;
 *    Firebase Sessions EventGDTLogger transform (apply kind 14); identity (apply kind 13)
 *  - ExoPlayer 2: subtitle cue consumer accept() (kind 16, else), FragmentedMp4Extractor track
 *    modifier (apply else), seek timestamp converters (timeUsToTargetTime kind 2, else),
 *    RandomTrackSelection factory, VideoFrameReleaseHelper display listener
 *  - androidx.sqlite / WorkManager: no-backup-directory SupportSQLiteOpenHelper.Factory h()
 *  - the no-argument constructor (target ad.b_2.d, kind 20)
 * They cannot compile: they name R8-obfuscated internal classes and members of these libraries
 * (O5.i_2, N5.l_2, Y2.h_2, I7.c_2, F3.b_2, G3.f_2, R7.b_2 ...) or their package-private/synthetic
 * accessors (SessionReportingCoordinator.b, VideoFrameReleaseHelper.a ...), which have no public
 * API counterpart; ExoPlayer and Crashlytics are not in the build either. Not compiled.
 */
package app.giftcard.ui

import B2.w_2
import N5.n_2
import W7.F_2
import android.content.Context
import android.database.Cursor
import android.util.Base64
import android.util.Log
import android.view.Display
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import io.sentry.hints.i_2
import java.util.concurrent.CountDownLatch
import k2.t_2
import k7.L_2
import org.json.JSONException
import presenters.SplashPresenter
import z6.h_2

// The class header as it stood. f.a_2, Rb.g_2, z6.d_2 and PaymentSheetResultCallback stay in the class,
// as ActivityResultCallback, ObservableOnSubscribe, OnCompleteListener and PaymentSheetResultCallback.
// The kind selects which of the implemented callbacks an instance stands for.
class MultiDispatchCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : f.a_2<Any?>, B2.g_2, Rb.g_2<Any?>, PaymentSheetResultCallback, P5.a_2, O5.g_2<Any?>, h_2<Any?, Any?>, F3.c_2,
    j7.f_2, E5.e_2, z6.d_2<Any?>, k2.c_2<Any?>, BinarySearchSeeker.SeekTimestampConverter,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, x7.c_2,
    I7.a_2<Any?>, z6.b_2<Any?, Any?> {

    /**
     * Kind 20 matches no explicit case in any `when` below, so every method called on this
     * instance takes its else branch.
     */
    constructor() : this(ad.b_2.d, 20)

    /**
     * Kind 28 hands the task to SessionReportingCoordinator. Every other kind treats target as a
     * CountDownLatch.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        28 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        else -> Utils.b(target as CountDownLatch, task)
    }

    /**
     * The argument is ignored, so the returned task depends only on target.
     */
    override fun then(o: Any?): Task<Any?> = a.a_2.n(target as S7.g_2)

    override fun accept(o: Any?) {
        val cue = o as Y2.b_2
        when (kind) {
            16 -> {
                val extractor = target as Y2.h_2
                val startTimeUs = cue.b
                val bytes = i_2.o(cue.a, cue.c)
                val sample = Y2.g_2(startTimeUs, bytes)
                // The sample is stored in extractor.d before the time check, so cues earlier than
                // the seek point are still kept.
                extractor.d.add(sample)
                val seekTimeUs = extractor.k
                // While extractor.k holds Long.MIN_VALUE + 1, every cue is passed on. Otherwise
                // only cues starting at or after k are passed on.
                if (seekTimeUs == -9223372036854775807L || cue.b >= seekTimeUs) {
                    extractor.f(sample)
                }
            }

            else -> (target as L_2).a(cue)
        }
    }

    override fun apply(o: Any?): Any? = when (kind) {
        10 -> {
            val cursor = o as Cursor
            val store = target as O5.i_2
            // Each row is (count, transport_name) from the grouped query in execute kind 8. Each
            // group is recorded as dropped for MESSAGE_TOO_OLD. An empty cursor records nothing.
            while (cursor.moveToNext()) {
                val count = cursor.getInt(0)
                val transportName = cursor.getString(1)
                store.A(count, K5.c_2.MESSAGE_TOO_OLD, transportName)
            }
            null
        }

        // Identity: the input is returned unchanged.
        13 -> o

        14 -> {
            val event = F_2.b.u(o)
            Log.d("EventGDTLogger", "Session Event: " + event)
            // The event is logged before encoding, and the bytes use the charset in Fc.a_2.a.
            event.toByteArray(Fc.a_2.a)
        }

        else -> (target as FragmentedMp4Extractor).modifyTrack(o as Track)
    }

    override fun b(container: I0.b_2): Any? = CrashlyticsRegistrar.a(target as CrashlyticsRegistrar, container)

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection =
        RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)

    override fun d(provider: I7.c_2<Any?>) {
        when (kind) {
            26 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun execute(): Any? {
        val receiver = target
        return when (kind) {
            6 -> {
                val store = (receiver as N5.l_2).i as O5.i_2
                val database = store.e()
                // Both statements share one transaction: either the drop counts are cleared and
                // the upload time is stamped, or neither happens.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.A.a())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }

            7 -> {
                val store = receiver as O5.i_2
                val metricsBuilder = b4.i_2(2)
                val droppedBySource = HashMap<Any?, Any?>()
                val database = store.e()
                database.beginTransaction()
                val metrics = try {
                    // The row handler receives droppedBySource and metricsBuilder, and its result
                    // is cast to K5.a_2 and returned once the transaction ends.
                    val loaded = O5.i_2.G(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), M5.b_2(store, droppedBySource, metricsBuilder, 3)
                    ) as K5.a_2
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                metrics
            }

            8 -> {
                val store = receiver as O5.i_2
                // Example: with store.A.a() at 1,000,000 and C.d at 300,000, the cutoff is
                // 700,000, so rows whose timestamp_ms is below 700,000 are expired.
                val cutoff = store.A.a() - store.C.d
                val database = store.e()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // The count and the delete use the same args inside one transaction, so the
                    // recorded drop counts match the rows removed.
                    O5.i_2.G(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ), MultiDispatchCallback(store, 10)
                    )
                    // Returns the number of deleted rows, which is 0 when nothing is old enough.
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                deleted
            }

            else -> {
                val initializer = receiver as n_2
                val database = (initializer.b as O5.i_2).e()
                database.beginTransaction()
                val contexts = try {
                    // The join keeps only contexts that have at least one event, and distinct
                    // collapses the per-event duplicates.
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    val list = try {
                        val found = ArrayList<H5.j>()
                        while (cursor.moveToNext()) {
                            val builder = H5.j.a()
                            builder.m(cursor.getString(1))
                            // The stored priority integer is mapped back through R5.a_2.b.
                            builder.C = R5.a_2.b(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // Extras are stored as Base64 text, and flag 0 is Base64.DEFAULT. A
                            // null column leaves the extras null.
                            builder.B = if (extras == null) null else Base64.decode(extras, 0)
                            found.add(builder.b())
                        }
                        found
                    } finally {
                        // The cursor is closed even if building a row throws, before the
                        // transaction ends.
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    list
                } finally {
                    database.endTransaction()
                }
                // Contexts are handed on only after the transaction has ended, each with 1 and
                // false.
                for (context in contexts) {
                    initializer.c.a(context, 1, false)
                }
                null
            }
        }
    }

    override fun h(configuration: F3.b_2): F3.d_2 {
        val context = target as Context
        val callback = configuration.D as B3.l_2
        val name = configuration.C as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return G3.f_2(context, name, callback, true, true)
    }

    // Inside onComplete(task), between `if (task.k()) {` and `if (versionCode.length > 0) {`:
    // FirebaseRemoteConfig.getString("new_version_code") as R8 inlined it.
    fun onComplete(task: Task<Any?>) {
        val presenter = target as SplashPresenter
        if (task.k()) {
            val handler = (presenter.remoteConfig as R7.b_2).g
            val activeConfig = handler.c.d()
            var defaultValue: String? = null
            var versionCode: String?
            if (activeConfig != null) {
                // The active config wins. A missing key raises JSONException and counts as absent.
                versionCode = try {
                    activeConfig.b.getString("new_version_code")
                } catch (e: JSONException) {
                    null
                }
            } else {
                versionCode = null
            }
            if (versionCode != null) {
                val config = handler.c.d()
                if (config != null) {
                    // Iteration holds the lock on handler.a, so code locking the same object
                    // cannot change the listeners mid-loop.
                    synchronized(handler.a) {
                        for (listener in handler.a) {
                            handler.b.execute(Hd.n_2(listener, config))
                        }
                    }
                }
            } else {
                // Fallback order: active value, then the default config, then an empty string with
                // a warning.
                val defaultConfig = handler.d.d()
                if (defaultConfig != null) {
                    try {
                        defaultValue = defaultConfig.b.getString("new_version_code")
                    } catch (e: JSONException) {
                    }
                }
                if (defaultValue != null) {
                    versionCode = defaultValue
                } else {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "No value of type 'String' exists for parameter key 'new_version_code'."
                    )
                    // The empty string marks the key as missing from both sources, which leads to
                    // onVersionCodeMissing.
                    versionCode = ""
                }
            }
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long = when (kind) {
        2 -> {
            val seeker = target as w_2
            // Multiplying before dividing keeps sub-second precision. Example: e 44,100 and timeUs
            // 500,000 give 22,050, which is passed to t_2.i with bounds 0 and j - 1.
            t_2.i(timeUs * seeker.e / 1000000L, 0L, seeker.j - 1L)
        }

        else -> (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }
}

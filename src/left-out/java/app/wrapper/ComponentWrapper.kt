// Library-internal members moved out of app.wrapper.ComponentWrapper (src/main/java/app/wrapper/ComponentWrapper.kt).
// R8 merged these library classes into the app's one-field holder (`target`; the WorkTime mapper apply() and the
// target/MelviTiaRepository constructors stay there, and so do the library bodies that compile on the public
// Android API: GMS PackageManagerWrapper getApplicationInfo2/getPackageInfo2 and WorkManager delegatePut):
//   constructor(View): androidx.core WindowInsetsControllerCompat; constructor(Int): WorkManager Data.Builder map (13),
//   Compose ScopeMap (17, addValue/removeValue/removeScope), OkHttp connection pool (22);
//   constructor(Context, Int) + companion: Firebase Sessions metadata (20), FirebaseMessaging store (27), CleverTap
//   ManifestInfo (else); sessionsEnabled/restartTimeout/samplingRate/refresh: Firebase Sessions settings provider;
//   adapt/responseType/onNext/onError/onComplete()/onSubscribe: Retrofit RxJava3 call adapter and result observer;
//   convert: Retrofit Optional converter; perform: ViewPager2 accessibility action; delegateOnApplyWindowInsets:
//   Material BottomSheetDialog insets; translateShortcut: Compose text key mapping; onMenuChanged/onMenuItemSelected:
//   NavigationView + Navigation UI; onComplete(Task): GMS Tasks await latch; isCallerInstantApp: GMS
//   PackageManagerWrapper; onClientReady: GMS measurement deferred client loader; onCreateView: LayoutInflater factory wrapper.
// They cannot compile: they implement and call those libraries' internal (package-private, obfuscated or renamed)
// classes and members (support.TaggedHolder, http.*, rx.StreamObserver, sessions.SessionSettings, scatter.*,
// viewcompat.*, sheets.*, shortcuts.*, menu.*, nav.*, com.google.firebase.messaging.n_2/k_2, material d_2, H1_2 ...).
// Not compiled; kept verbatim. The field `target` stays in the class.
package app.wrapper

import accessibility.ViewAction
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.A0_2
import androidx.viewpager2.widget.ViewPager2
import body.HttpBody
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.d_2
import com.google.firebase.messaging.k_2
import com.google.firebase.messaging.n_2
import components.ComponentHolder
import connections.IdleConnectionPool
import deferred.PendingAction
import disposables.EventWrapper
import helpers.ResourceHelper
import http.BodyConverter
import http.CallObservable
import http.HttpCall
import http.HttpResponse
import http.ResponseCallAdapter
import inflation.ViewCreator
import input.KeyMatcher
import input.NativeKeys
import io.reactivex.rxjava3.exceptions.CompositeException
import loader.DeferredClientLoader
import matching.DestinationMatcher
import menu.MenuCallback
import menu.MenuModel
import nav.ActivityTarget
import nav.NavigationController
import nav.NavigationOptions
import navhelpers.GraphSearch
import resources.ResourceNames
import results.CallResult
import rx.StreamObserver
import rxfunctions.Mapper
import scatter.ScatterHashMap
import scatter.ScatterHashSet
import scheduling.TaskScheduler
import sessions.SessionSettings
import sheets.InsetsSheetCallback
import sheets.SheetDialog
import shortcuts.ShortcutKeys
import shortcuts.ShortcutMapping
import storage.AppDirs
import support.TaggedHolder
import tasks.TaskCompletionListener
import time.TimeSpan
import time.TimeSpanUnit
import viewcompat.InsetsControllerHolder
import viewcompat.InsetsListener
import viewcompat.WindowInsetsState
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.LinkedList
import java.util.Optional
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// Original class header; only Mapper (apply) stays in the class.
class ComponentWrapper : ShortcutMapping, InsetsListener, ResponseCallAdapter, BodyConverter, StreamObserver,
    Mapper, ViewAction, MenuCallback, SessionSettings, ViewCreator, TaskCompletionListener {

    constructor(view: View?) {
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val holder = InsetsControllerHolder(view, 1)
            holder.view = view
            holder
        } else TaggedHolder(view, 1)
    }

    /**
     * 13 gives an empty HashMap, 17 a ScatterHashMap, 22 an IdleConnectionPool on the shared
     * scheduler in minutes; any other kind leaves target null.
     */
    constructor(kind: Int) {
        when (kind) {
            13 -> this.target = HashMap<Any, Any?>()
            17 -> this.target = ScatterHashMap()
            22 -> {
                val unit: TimeUnit = TimeUnit.MINUTES
                this.target = IdleConnectionPool(TaskScheduler.instance, unit)
            }
            else -> this.target = null
        }
    }

    /**
     * 20 keeps the metadata Bundle, 27 the preferences, and any other kind fills the static
     * settings and keeps the identifier array.
     */
    constructor(context: Context, kind: Int) {
        when (kind) {
            20 -> {
                val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
                // Bundle.EMPTY stands in when the package has no metadata, so the Bundle getters
                // below never see null.
                target = metaData ?: Bundle.EMPTY
            }
            27 -> {
                val prefs = context.getSharedPreferences("com.google.android.gms.appid", 0)
                target = prefs
                val noBackupDir = AppDirs.noBackupDir(context)
                val noBackupFile = File(noBackupDir, "com.google.android.gms.appid-no-backup")
                if (!noBackupFile.exists()) {
                    try {
                        // createNewFile returns true only for the call that creates the marker, so
                        // the preferences are cleared at most once while the file exists.
                        if (noBackupFile.createNewFile()) {
                            val empty = synchronized(this) {
                                prefs.all.isEmpty()
                            }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                synchronized(this) {
                                    // commit writes synchronously, so the cleared state is stored
                                    // before the constructor returns.
                                    prefs.edit().clear().commit()
                                }
                            }
                        }
                    } catch (e: IOException) {
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d(
                                "FirebaseMessaging",
                                "Error creating file in no backup dir: " + e.message
                            )
                        }
                    }
                }
            } else -> {
                // Any failure reading metadata falls back to an empty Bundle, so every key below
                // reads as null.
                val bundle =
                    try {
                        context.packageManager.getApplicationInfo(context.packageName, 128).metaData
                    } catch (t: Throwable){
                        null
                    }
                val bundle1 = bundle ?: Bundle()
                // Guarded fields keep a value set earlier; the unguarded ones below are
                // overwritten on every construction, even with null.
                if (cleverTapAccountId == null) {
                    cleverTapAccountId = getBundleString(bundle1, "CLEVERTAP_ACCOUNT_ID")
                }
                if (cleverTapToken == null) {
                    cleverTapToken = getBundleString(bundle1, "CLEVERTAP_TOKEN")
                }
                if (cleverTapRegion == null) {
                    cleverTapRegion = getBundleString(bundle1, "CLEVERTAP_REGION")
                }
                notificationIcon = getBundleString(bundle1, "CLEVERTAP_NOTIFICATION_ICON")
                // A flag is true only when the value's text is exactly "1": an integer 1 matches,
                // a boolean true reads as "true" and does not.
                useGoogleAdId = "1" == getBundleString(bundle1, "CLEVERTAP_USE_GOOGLE_AD_ID")
                disableAppLaunched =
                    "1" == getBundleString(bundle1, "CLEVERTAP_DISABLE_APP_LAUNCHED")
                inAppExcludeList = getBundleString(bundle1, "CLEVERTAP_INAPP_EXCLUDE")
                sslPinningEnabled = "1" == getBundleString(bundle1, "CLEVERTAP_SSL_PINNING")
                backgroundSyncEnabled =
                    "1" == getBundleString(bundle1, "CLEVERTAP_BACKGROUND_SYNC")
                useCustomId = "1" == getBundleString(bundle1, "CLEVERTAP_USE_CUSTOM_ID")
                senderId =
                    getBundleString(bundle1, "FCM_SENDER_ID")
                if (senderId != null) {
                    // Removes every "id:", e.g. "id:12345" becomes "12345".
                    senderId = senderId!!.replace("id:", "")
                }
                appPackage = getBundleString(bundle1, "CLEVERTAP_APP_PACKAGE")
                betaEnabled = "1" == getBundleString(bundle1, "CLEVERTAP_BETA")
                if (intentServiceName == null) {
                    intentServiceName = getBundleString(bundle1, "CLEVERTAP_INTENT_SERVICE")
                }
                if (xiaomiAppKey == null) {
                    xiaomiAppKey = getBundleString(bundle1, "CLEVERTAP_XIAOMI_APP_KEY")
                }
                if (xiaomiAppId == null) {
                    xiaomiAppId = getBundleString(bundle1, "CLEVERTAP_XIAOMI_APP_ID")
                }
                val str = getBundleString(bundle1, "CLEVERTAP_IDENTIFIER")
                // Null or empty gives ArrayDefaults.strings. Trailing empty entries are dropped
                // but inner ones stay, e.g. "a,,b," gives ["a", "", "b"].
                val str1 =
                    if (TextUtils.isEmpty(str)) ArrayDefaults.strings
                    else str!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Here target is a String array, so the Bundle-based settings methods cannot be
                // used on this instance.
                target = str1
            }
        }
    }

    override fun onComplete(task: Task<*>) {
        (target as CountDownLatch).countDown()
    }

    override fun onComplete() {
        (target as StreamObserver).onComplete()
    }

    override fun sessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        // null means the key is absent, so callers can tell "not set" from false.
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled")
        else null
    }

    override fun restartTimeout(): TimeSpan? {
        val bundle = target as Bundle
        val timeout: TimeSpan?
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The value is whole seconds; getInt gives 0 if the stored value is not an int.
            val raw = TimeSpans.toRawSpan(
                bundle.getInt("firebase_sessions_sessions_restart_timeout"),
                TimeSpanUnit.SECONDS
            )
            timeout = TimeSpan(raw)
        } else {
            timeout = null
        }
        return timeout
    }

    override fun samplingRate(): Double? {
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_sampling_rate"))
            bundle.getDouble("firebase_sessions_sampling_rate") else null
    }

    override suspend fun refresh() {
    }

    override fun adapt(call: HttpCall): Any {
        val observable = CallObservable(call)
        // The call is enqueued here, before anything subscribes to the returned observable.
        call.enqueue(TaggedHolder(observable, 5))
        return observable
    }

    override fun responseType(): Type {
        return target as Type
    }

    // Moves the pager to the next page when user input is enabled.
    override fun perform(view: View): Boolean {
        // The next index comes from the view passed in, but the move is applied to the pager held
        // in target.
        val next = (view as ViewPager2).currentItem + 1
        val pager = (target as n_2).D as ViewPager2
        if (pager.Q) {
            pager.b(next, true)
        }
        // Returns true even when the pager does not move.
        return true
    }

    override fun convert(o: Any?): Any {
        val body = o as HttpBody
        return Optional.ofNullable((target as BodyConverter).convert(body))
    }

    override fun delegateOnApplyWindowInsets(inset: View, insets: WindowInsetsState): WindowInsetsState {
        val sheetDialog = target as SheetDialog
        // The previous callback is unregistered first, so only one insets callback stays
        // registered.
        sheetDialog.insetsCallback?.let {
            sheetDialog.behavior.W.remove(it)
        }
        val callback = InsetsSheetCallback(sheetDialog.sheetView, insets)
        sheetDialog.insetsCallback = callback
        callback.attachTo(sheetDialog.window)
        val callbacks = sheetDialog.behavior.W
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        return insets
    }

    override fun translateShortcut(keyEvent: KeyEvent) : Int {
        // Only the first matching modifier branch is tried, in the order Ctrl+Shift, Ctrl, Shift,
        // Alt; e.g. Ctrl+Alt+Backspace is looked up in the Ctrl table.
        val command = if (keyEvent.isShiftPressed && keyEvent.isCtrlPressed) {
            val key = NativeKeys.toKey(keyEvent.keyCode)
            when {
                KeyMatcher.matches(key, ShortcutKeys.arrowLeft) -> 35
                KeyMatcher.matches(key, ShortcutKeys.arrowRight) -> 36
                KeyMatcher.matches(key, ShortcutKeys.arrowUp) -> 38
                KeyMatcher.matches(key, ShortcutKeys.arrowDown) -> 37
                else -> 0
            }
        } else if (keyEvent.isCtrlPressed) {
            val key = NativeKeys.toKey(keyEvent.keyCode)
            when {
                KeyMatcher.matches(key, ShortcutKeys.arrowLeft) -> 4
                KeyMatcher.matches(key, ShortcutKeys.arrowRight) -> 3
                KeyMatcher.matches(key, ShortcutKeys.arrowUp) -> 6
                KeyMatcher.matches(key, ShortcutKeys.arrowDown) -> 5
                KeyMatcher.matches(key, ShortcutKeys.letterH) -> 20
                KeyMatcher.matches(key, ShortcutKeys.delete) -> 23
                KeyMatcher.matches(key, ShortcutKeys.backspace) -> 22
                KeyMatcher.matches(key, ShortcutKeys.backslash) -> 43
                else -> 0
            }
        } else if (keyEvent.isShiftPressed) {
            val key = NativeKeys.toKey(keyEvent.keyCode)
            when {
                KeyMatcher.matches(key, ShortcutKeys.moveHome) -> 41
                KeyMatcher.matches(key, ShortcutKeys.moveEnd) -> 42
                else -> 0
            }
        } else if (keyEvent.isAltPressed) {
            val key = NativeKeys.toKey(keyEvent.keyCode)
            when {
                KeyMatcher.matches(key, ShortcutKeys.backspace) -> 24
                KeyMatcher.matches(key, ShortcutKeys.delete) -> 25
                else -> 0
            }
        } else {
            0
        }
        // 0 means nothing matched here; the event is then passed to the mapping held in target.
        return if (command == 0) (target as ShortcutMapping).translateShortcut(keyEvent) else command
    }

    override fun onMenuChanged(menu: MenuModel) {
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val navigationView = target as d_2
        val listener = navigationView.D
        var handled = false
        // With no listener nothing navigates and false is returned.
        if (listener != null) {
            val navController = (listener as k_2).A as NavigationController
            // A missing current destination or parent throws NullPointerException.
            val current = navController.currentDestination()!!
            val parent = current.parent!!
            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            if (parent.findNode(item.itemId, parent, false) is ActivityTarget) {
                enterAnim = 2130772017
                exitAnim = 2130772018
                popEnterAnim = 2130772019
                popExitAnim = 2130772020
            } else {
                enterAnim = 2130837538
                exitAnim = 2130837539
                popEnterAnim = 2130837540
                popExitAnim = 2130837541
            }
            val popUpTo: Int
            val inclusive: Boolean
            // If neither bit of 0x30000 is set in the item's order, the stack is popped up to and
            // including the graph's start destination; otherwise nothing is popped (-1).
            if ((item.order and 0x30000) == 0) {
                popUpTo = GraphSearch.findStart(navController.graph()).id
                inclusive = true
            } else {
                popUpTo = -1
                inclusive = false
            }
            val options = NavigationOptions(
                true, true, popUpTo, false, inclusive,
                enterAnim, exitAnim, popEnterAnim, popExitAnim
            )
            try {
                // navigate throws IllegalArgumentException when the item is unreachable from the
                // current destination; it is only logged.
                navController.navigate(item.itemId, null, options)
                val destination = navController.currentDestination()
                // Reaching the item's destination means the selection was handled, so the menu keeps going.
                if (destination != null && DestinationMatcher.matches(destination, item.itemId)) {
                    return handled
                }
            } catch (e1: IllegalArgumentException) {
                val itemId = item.itemId
                Log.i(
                    "NavigationUI",
                    A0_2.n(
                        "Ignoring onNavDestinationSelected for MenuItem ",
                        ResourceNames.displayName(navController.context, itemId),
                        " as it cannot be found from the current destination "
                    ).append(navController.currentDestination()).toString(),
                    e1
                )
            }
            // Reached after the logged failure or when the current destination does not match the
            // item.
            handled = true
        }
        return handled
    }

    // Stores the value under the key; several values for one key are kept in a set.
    fun addValue(key: Any?, value: Any?) {
        val map = target as ScatterHashMap
        // A negative index means the key is absent, and its bitwise inverse is the free slot, e.g.
        // -6 means slot 5.
        val index = map.findInsertIndex(key)
        val absent = index < 0
        val existing: Any? = if (absent) null else map.values[index]
        var stored = value
        // An existing null counts as no value and is overwritten. A different instance, even an
        // equal one, turns the entry into a set: A then B stores {A, B}, A twice stays A.
        if (existing != null) {
            if (existing is ScatterHashSet) {
                existing.add(value)
                stored = existing
            } else if (existing !== value) {
                val set = ScatterHashSet()
                set.add(existing)
                set.add(value)
                stored = set
            } else {
                stored = existing
            }
        }
        if (absent) {
            val slot = index.inv()
            map.keys[slot] = key
            map.values[slot] = stored
        } else {
            map.values[index] = stored
        }
    }

    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        val myUid = android.os.Process.myUid()
        val context = target as Context
        // A caller with this process's uid is answered from this app's state; others are looked up
        // by their uid's package name.
        if (callingUid == myUid) {
            return ComponentHolder.isInstantApp(context)
        }
        val nameForUid = context.packageManager.getNameForUid(Binder.getCallingUid())
        // An unknown uid has no name and counts as not instant.
        if (nameForUid != null) {
            return context.packageManager.isInstantApp(nameForUid)
        }
        return false
    }

    override fun onCreateView(view: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // The parent view is ignored; only the three-argument factory method is called.
        return (target as LayoutInflater.Factory).onCreateView(name, context, attrs)
    }

    override fun onError(throwable: Throwable?) {
        val observer = target as StreamObserver
        try {
            // A null error becomes a NullPointerException delivered through onError. A non-null
            // error is delivered as a CallResult followed by onComplete; an exception from onNext
            // also goes to onError.
            if (throwable == null) {
                throw NullPointerException("error == null")
            }
            observer.onNext(CallResult(0))
        } catch (inner: Throwable) {
            try {
                observer.onError(inner)
            } catch (nested: Throwable) {
                // Fatal errors are rethrown; others are reported together as one
                // CompositeException instead of propagating.
                ComponentHolder.throwIfFatal(nested)
                ResourceHelper.reportError(CompositeException(inner, nested))
            }
            // No onComplete after an error was delivered.
            return
        }
        observer.onComplete()
    }

    override fun onNext(response: Any?) {
        // Only CallResult(0) is forwarded, never the response itself.
        if ((response as HttpResponse?) == null) {
            throw NullPointerException("response == null")
        }
        val result = CallResult(0)
        (target as StreamObserver).onNext(result)
    }

    override fun onSubscribe(b: EventWrapper) {
        (target as StreamObserver).onSubscribe(b)
    }

    // Runs and clears the actions that were waiting for the client.
    fun onClientReady(client: H1_2) {
        val loader = target as DeferredClientLoader
        // The client is set before the queue runs, so the actions see it. If an action throws, the
        // queue is not cleared and actions already run stay queued.
        loader.client = client
        val iterator = (loader.pending as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingAction).execute()
        }
        (loader.pending as LinkedList<*>).clear()
        loader.lastState = null
    }

    /**
     * Unlike addValue, a single value is compared with equals, not identity. A missing key or null
     * entry returns false.
     */
    fun removeValue(key: Any?, value: Any?): Boolean {
        val map = target as ScatterHashMap
        val existing = map.get(key) ?: return false
        if (existing is ScatterHashSet) {
            val removed = existing.remove(value)
            if (removed && existing.isEmpty()) {
                map.remove(key)
            }
            return removed
        }
        if (existing == value) {
            map.remove(key)
            return true
        }
        return false
    }

    // Walks the map's metadata groups and drops the scope from every occupied slot.
    fun removeScope(scope: Any?) {
        val map = target as ScatterHashMap
        val metadata = map.metadata
        // The final metadata element is never scanned as a group; with fewer than two elements
        // nothing is scanned.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Each Long packs eight one-byte slot tags. The test matches the all-high-bits
                // mask only when every slot in the group is empty or deleted, so such groups are
                // skipped.
                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for groups before lastIndex and 7 for the group at lastIndex, e.g.
                    // with lastIndex 2, groups 0 and 1 scan 8 slots and group 2 scans 7.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A tag below 0x80 marks an occupied slot; the shift at the end of the
                        // loop moves the next tag into the lowest byte.
                        if ((0xffL and slots) < 128L) {
                            // Eight slots per group, e.g. group 2, slot 3 is value index 19.
                            val index = (group shl 3) + slot
                            val value = map.values[index]
                            val removed: Boolean
                            if (value is ScatterHashSet) {
                                // A set's slot is removed only once it is empty; a single value
                                // only if it is the same instance as scope.
                                value.remove(scope)
                                removed = value.isEmpty()
                            } else {
                                removed = value === scope
                            }
                            if (removed) {
                                map.removeValueAt(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    // Only the group at lastIndex has fewer than 8 slots, so finishing it ends the
                    // walk.
                    if (slotCount != 8) {
                        return
                    }
                }
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    /**
     * Process-wide settings written from application metadata by the constructor's default branch.
     */
    companion object {
        @JvmField
        var cleverTapAccountId: String? = null
        @JvmField
        var cleverTapToken: String? = null
        @JvmField
        var cleverTapRegion: String? = null
        @JvmField
        var useGoogleAdId: Boolean = false
        @JvmField
        var disableAppLaunched: Boolean = false
        @JvmField
        var notificationIcon: String? = null
        @JvmField
        var instance: ComponentWrapper? = null
        @JvmField
        var inAppExcludeList: String? = null
        @JvmField
        var sslPinningEnabled: Boolean = false
        @JvmField
        var backgroundSyncEnabled: Boolean = false
        @JvmField
        var useCustomId: Boolean = false
        @JvmField
        var senderId: String? = null
        @JvmField
        var appPackage: String? = null
        @JvmField
        var betaEnabled: Boolean = false
        @JvmField
        var intentServiceName: String? = null
        @JvmField
        var xiaomiAppKey: String? = null
        @JvmField
        var xiaomiAppId: String? = null

        /**
         * Any stored type is turned into text with toString; a missing key or failing read gives
         * null.
         */
        @JvmStatic
        fun getBundleString(bundle: Bundle, key: String): String? {
            var value: String? = null
            try {
                val raw = bundle.get(key)
                if (raw != null) {
                    value = raw.toString()
                }
            } catch (ignored: Throwable) {
            }
            return value
        }

        @JvmStatic
        fun getInstance(context: Context): ComponentWrapper {
            // Creation happens once under the class lock; later calls ignore their context and
            // return the first instance.
            synchronized(ComponentWrapper::class.java) {
                if (instance == null) {
                    // Kind 0 takes the metadata branch of the two-argument constructor.
                    instance = ComponentWrapper(context, 0)
                }
                return instance!!
            }
        }
    }
}

package io.jalroren

import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.model.StepView
import app.profile3.ProfileFragment2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import io.jalroren.stubserver.JobRoutes
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.profile.ProfileFragment
import io.jalroren.ui.profile.steps.ProfileStepsActivity
import io.jalroren.ui.splash.SplashActivity
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.jalroren.ui.user.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** A test against the stub server, started for the app before each test and stopped after it. */
abstract class StubServerTest {
    protected val server = StubServer()
    protected val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() = server.startForApp()

    @After
    open fun stopServer() = server.stop()
}

/** The device's media store, as far as a picked image goes: its file path. */
class MediaStoreProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(picked!!.absolutePath)) }
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        var picked: File? = null

        fun setup() {
            Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        }
    }
}

/** The app's default preferences, where the session and settings are kept. */
val prefs: SharedPreferences
    get() = RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }

/** Starts the server, points the app at it and gives the device its id. */
fun StubServer.startForApp() {
    start()
    System.setProperty("jalroren.api.url", baseUrl())
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "4f3a9c2e7b1d6a08")
}

/** An account with the fields the home screen requires filled. */
fun StubServer.addCompleteAccount(gender: String): StubServer.Account = addAccount("966512345678", "secret123").also {
    it.email = "a@b.c"; it.gender = gender; it.idCardNum = "1234567890"
    it.addressLine = "Street 1"; it.cityId = 1; it.nationalityId = 1
}

/** Stores [account]'s token (and the [language], if given) so the program starts logged in. */
fun StubServer.storeSession(account: StubServer.Account, language: String? = null) {
    val edit = prefs.edit().putString("UserTokenKey", issueToken(account))
    if (language != null) edit.putString("UserLanguageKey", language)
    edit.commit()
}

/** Robolectric creates no manifest providers; Android would create Picasso's, which gives it the context. */
fun setupPicasso() {
    Robolectric.setupContentProvider(PicassoProvider::class.java, "io.jalroren.com.squareup.picasso")
}

/** The TextView texts of [view]'s tree, in order; with [visibleOnly] those of VISIBLE views only. */
fun texts(view: View, visibleOnly: Boolean = false): List<String> {
    val texts = ArrayList<String>()
    fun collect(v: View) {
        if (v is TextView && (!visibleOnly || v.visibility == View.VISIBLE)) texts.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(view)
    return texts
}

/** The texts of the latest dialog (none without one). */
fun dialogTexts(visibleOnly: Boolean = false): List<String> =
    ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView, visibleOnly) } ?: emptyList()

/** Whether a dialog is showing with [text]. */
fun dialogShows(text: String): Boolean = ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains(text)

/** The logged-in user starts the program and picks the profile tab, once its load has shown the overview. */
fun openProfileTab(): Pair<MainActivity, ProfileFragment> {
    val main = openHome()
    val tab = main.pickTab(R.id.profile) as ProfileFragment
    waitFor(50, 20000) { tab.childFragmentManager.fragments.filterIsInstance<ProfileFragment2>().firstOrNull()?.binding != null }
    return main to tab
}

/** On the profile tab, the avatar opens the completion steps. */
fun openSteps(): ProfileStepsActivity {
    val (main, tab) = openProfileTab()
    tab.childFragmentManager.fragments.filterIsInstance<ProfileFragment2>().first().binding!!.checkBox.performClick()
    val steps = next(main, ProfileStepsActivity::class.java)
    waitFor(50) { steps.binding!!.recyclerView.childCount > 0 }
    return steps
}

/** The list's row at [position], scrolled into view once the list has it. */
fun row(list: RecyclerView, position: Int): View {
    waitFor(50, 20000) { (list.adapter?.itemCount ?: 0) > position }
    list.scrollToPosition(position)
    ShadowLooper.idleMainLooper()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps the completion step [key] on the steps screen and returns the [type] screen it opens. */
fun <T : Activity> openStep(type: Class<T>, key: String): T {
    val steps = openSteps()
    val position = (steps.callbacks.content as AsyncListDiffer<*>).currentList.indexOfFirst { (it as StepView).key == key }
    row(steps.binding!!.recyclerView as RecyclerView, position).performClick()
    return next(steps, type)
}

/** Opens [field]'s date picker and sets the date in it (the month counted from 0). */
fun pickDate(field: View, year: Int, month: Int, day: Int) {
    field.performClick()
    val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
    picker.updateDate(year, month, day)
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()
}

/** Asserts that [from] started a [type] and builds it from that intent. */
fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Starts the program at the splash and returns the intent it fired (from the splash or the app). */
fun splashIntent(): Intent {
    val context = RuntimeEnvironment.getApplication()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
    waitFor(50) { shadowOf(splash).peekNextStartedActivity() != null || shadowOf(context).peekNextStartedActivity() != null }
    return shadowOf(splash).nextStartedActivity ?: shadowOf(context).nextStartedActivity
}

/** The logged-in user starts the program; the splash hands on to the home screen. */
fun openHome(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java, splashIntent()).setup().get()
    ShadowLooper.idleMainLooper()
    return activity
}

/** A logged-out user starts the program: the splash opens the login screen. */
fun openLogin(): LoginActivity {
    prefs.edit().putString("UserTokenKey", "UserLoggedOutToken").commit()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
    waitFor { shadowOf(splash).peekNextStartedActivity() != null }
    val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    ShadowLooper.idleMainLooper()
    return login
}

/** Picks the bottom bar's tab [id] and returns the fragment it shows. */
fun MainActivity.pickTab(id: Int): Fragment {
    findViewById<BottomNavigationView>(2131362020)!!.selectedItemId = id
    ShadowLooper.idleMainLooper()
    return navHostFragment!!.childFragmentManager.primaryNavigationFragment!!
}

/** The home screen opens the task as a widget's tap asks it to; the details screen is built from that intent. */
fun openTask(job: JobRoutes.Job): TaskDetailsActivity {
    val home = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("OPEN_TASK_DETAILS_ACTIVITY", true).putExtra("TASK_ID", job.id)).setup().get()
    ShadowLooper.idleMainLooper()
    val intent = shadowOf(home).nextStartedActivity
    taskScreen = Robolectric.buildActivity(TaskDetailsActivity::class.java, intent).setup()
    ShadowLooper.idleMainLooper()
    return taskScreen!!.get()
}

private var taskScreen: ActivityController<TaskDetailsActivity>? = null

/** The user turns the phone: the system builds the task screen [openTask] opened again, from its saved state. */
fun turnTaskScreen(): TaskDetailsActivity {
    val activity = taskScreen!!.recreate().get()
    ShadowLooper.idleMainLooper()
    return activity
}

/** The fragments of [fm] and of their children, depth first. */
fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

/** The first [T] among [activity]'s fragments, nested ones included. */
inline fun <reified T : Fragment> find(activity: TaskDetailsActivity): T? =
    all(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull()

/** Measures and lays out [list] on a phone-wide screen so its rows exist. */
fun layOut(list: RecyclerView) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, 4000)
}

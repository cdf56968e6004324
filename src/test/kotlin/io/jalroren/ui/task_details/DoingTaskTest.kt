/*
 * Robolectric tests of a task from acceptance to result on TaskDetailsActivity, checked against
 * the stub server's jobs and assignments. Helpers create jobs with start times relative to the
 * wall clock. They set the assignment status directly, open the task screen and wait for the
 * fragment each stage should show. The tests then stand in for what Robolectric does not provide:
 * permission answers, GPS state, Play services location fixes and service starts. turnTaskScreen
 * rebuilds the screen to check which sheets survive a rotation. Asserts read the assignment
 * status, the started services and their extras, and the visible texts.
 */
package io.jalroren.ui.task_details

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.addCompleteAccount
import io.jalroren.storeSession
import io.jalroren.setupPicasso
import io.jalroren.texts
import io.jalroren.dialogTexts
import io.jalroren.openTask
import io.jalroren.turnTaskScreen
import io.jalroren.find
import android.Manifest
import android.app.Activity
import android.content.Context
import app.jobdetails.JobDetailsFragment
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import android.widget.NumberPicker
import app.auth.task.TaskAuthenticationFragment
import app.tasks2.TaskExtendFragment
import android.location.Location
import com.google.android.gms.location.LocationResult
import app.location.LocationOptionsFragment
import android.content.pm.PackageManager
import android.location.LocationManager
import app.tasks2.TaskTimerFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import io.jalroren.ui.task_details.task_authentication.tracklocation.TrackingService
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.task.ApprovedTaskFragment
import app.task.start.LocationCheckFragment
import io.jalroren.R
import io.jalroren.stubserver.JobRoutes
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/** Doing an accepted task: the countdown, the start (by location, code or at once), extending it, tracking and the result. */
@RunWith(RobolectricTestRunner::class)
class DoingTaskTest : StubServerTest() {
    /**
     * Replaced before each test in setUp. Every helper creates jobs and assignments for this
     * account.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("male")
        // The "en" session makes strings such as the server's error message appear in English.
        server.storeSession(account, "en")
        setupPicasso()
    }

    /** An accepted job whose start window opens [seconds] from now. */
    private fun acceptedJob(method: String, seconds: Long = -60): JobRoutes.Job {
        val job = server.jobs.addJob(account)
        job.acceptMethod = method
        job.start = LocalDateTime.now().plusMinutes(job.toleranceMinutes.toLong()).plusSeconds(seconds)
        // The status is set on the stub server directly, without going through the acceptance
        // flow.
        server.jobs.assignment(job, account).status = "ACCEPTED"
        return job
    }

    @Test
    fun anAcceptedTaskCountsDownToItsStartWindowAndThenShowsTheStartScreen() {
        val job = acceptedJob("DIRECT_ACCEPTANCE", seconds = 15)
        job.title = "Barista"
        val activity = openTask(job)
        waitFor(50) { find<ApprovedTaskFragment>(activity)?.view != null }
        // 30 minutes and some seconds to the start: 0 days, 0 hours, 31 minutes (rounded up)
        val countdown = texts(find<ApprovedTaskFragment>(activity)!!.requireView(), visibleOnly = true)
        // The list of shown texts is the failure message, so a wrong countdown prints what was
        // shown.
        assertTrue(countdown.toString(), countdown.containsAll(listOf("0", "31")))
        // the next tick after the window opens swaps in the start screen
        Thread.sleep(java.time.Duration.between(LocalDateTime.now(), job.start.minusMinutes(30)).toMillis() + 500)
        // Advancing the looper a minute delivers the countdown's next tick, which now finds the
        // window open.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        waitFor(50) { find<LocationCheckFragment>(activity)?.view != null }
        val start = find<LocationCheckFragment>(activity)!!
        val shown = texts(start.requireView(), visibleOnly = true)
        assertTrue(shown.toString(), shown.any { it.startsWith(activity.getString(R.string.you_are_very_far_from_task_location_please_reach_location_within)) })
        // started from there, the job's tracking gets its title
        gps(activity, true)
        start.requireView().findViewById<View>(R.id.tvAllowLocation)!!.performClick()
        ShadowLooper.idleMainLooper()
        grantRequested(activity)
        waitFor(50) { shadowOf(context).peekNextStartedService() != null }
        // The tracking service started from the countdown path also carries the job's title.
        assertEquals("Barista", shadowOf(context).nextStartedService.getStringExtra("JOB_TITLE"))
    }

    /**
     * Only the GPS provider of the given context's location manager is switched.
     */
    private fun gps(on: Context, enabled: Boolean) =
        shadowOf(on.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled)

    /** The start screen of an accepted job whose start window is open. */
    private fun startScreen(job: JobRoutes.Job): Pair<TaskDetailsActivity, LocationCheckFragment> {
        val activity = openTask(job)
        waitFor(50) { find<LocationCheckFragment>(activity)?.view != null }
        return activity to find<LocationCheckFragment>(activity)!!
    }

    /** The user answers the app's permission request with a grant. */
    private fun grantRequested(activity: Activity) {
        // Robolectric records the request but never answers it. The grant is made in the shadow,
        // and the result is then delivered to the activity by hand. Every permission in the
        // request is reported as granted, in one array of matching size.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aDirectStartAsksForGpsAndThePermissionThenStartsTheJobAndItsTracking() {
        val job = acceptedJob("DIRECT_ACCEPTANCE")
        job.title = "Barista"
        val (activity, start) = startScreen(job)
        // GPS is turned off before the click so the app shows its GPS dialog first.
        gps(activity, false)
        start.requireView().findViewById<View>(R.id.tvAllowLocation)!!.performClick()
        ShadowLooper.idleMainLooper()
        // GPS off: a dialog whose button opens the location settings
        val gps = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialogTexts(visibleOnly = true).contains(activity.getString(R.string.need_gps)))
        gps.getActionButton(WhichButton.POSITIVE).performClick()
        // Settings are opened for a result. Coming back is simulated with receiveResult on this
        // same intent.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.action)
        // the user turns GPS on and comes back: the app asks for the location permission
        gps(activity, true)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        // The app asks only for coarse location, and the job stays ACCEPTED until the permission
        // is granted.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals("ACCEPTED", server.jobs.assignment(job, account).status)
        grantRequested(activity)
        waitFor(50) { find<TaskTimerFragment>(activity)?.view != null }
        assertEquals("IN_PROGRESS", server.jobs.assignment(job, account).status)
        // tracking starts for the job, until its end
        val tracking = shadowOf(context).nextStartedService
        assertEquals(TrackingService::class.java.name, tracking.component!!.className)
        assertEquals("ACTION_START_LOCATION_SERVICE", tracking.action)
        assertEquals(job.id, tracking.getIntExtra("TASK_ID", 0))
        assertEquals("Barista", tracking.getStringExtra("JOB_TITLE"))
        // The tracking end is the start plus 240 minutes, the job's four hours, in the format the
        // service receives.
        assertEquals(job.start.plusMinutes(240).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), tracking.getStringExtra("EndDateTime"))
    }

    /** Play services (absent under Robolectric) hand one fix to the callback the app registered. */
    private fun fix(dialog: app.location.LocationCheckFragment, lat: Double, lng: Double) {
        val location = Location("fused").apply { latitude = lat; longitude = lng }
        dialog.locationCallback.onLocationResult(LocationResult.create(listOf(location)))
    }

    /** The start screen's button, with GPS on and the permissions already granted. */
    private fun locationDialog(job: JobRoutes.Job): Pair<TaskDetailsActivity, app.location.LocationCheckFragment> {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val (activity, start) = startScreen(job)
        start.requireView().findViewById<View>(R.id.tvAllowLocation)!!.performClick()
        waitFor(50) { find<app.location.LocationCheckFragment>(activity)?.view != null }
        val dialog = find<app.location.LocationCheckFragment>(activity)!!
        dialog.requireView().findViewById<View>(2131363528)!!.performClick()
        ShadowLooper.idleMainLooper()
        return activity to dialog
    }

    @Test
    fun aStartByLocationSendsTheFixAndStartsTheJobAtItsPlace() {
        val job = acceptedJob("BY_LOCATION")
        locationDialog(job)
        // turned with the dialog open, the screen comes back; the reloaded job rebuilds its start screen
        val activity = turnTaskScreen()
        // Both conditions are needed: the start screen must be back and no dialog fragment may
        // still be shown.
        waitFor(50) { find<LocationCheckFragment>(activity)?.view != null && find<DialogFragment>(activity) == null }
        find<LocationCheckFragment>(activity)!!.requireView().findViewById<View>(R.id.tvAllowLocation)!!.performClick()
        waitFor(50) { find<app.location.LocationCheckFragment>(activity)?.view != null }
        val dialog = find<app.location.LocationCheckFragment>(activity)!!
        dialog.requireView().findViewById<View>(2131363528)!!.performClick()
        // A fix 0.001 degrees north of the job place, which the test expects to count as being at
        // the place.
        fix(dialog, job.latitude + 0.001, job.longitude)
        waitFor(50) { server.jobs.assignment(job, account).status == "IN_PROGRESS" }
        assertEquals("IN_PROGRESS", server.jobs.assignment(job, account).status)
        // the progress runs its 3 seconds, then tracking starts and the timer sheet shows
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        waitFor(50) { find<TaskTimerFragment>(activity)?.view != null }
        assertEquals("ACTION_START_LOCATION_SERVICE", shadowOf(context).nextStartedService.action)
    }

    @Test
    fun aFixAwayFromTheJobPlaceOffersARetryOrTheMap() {
        val job = acceptedJob("BY_LOCATION")
        val (opened, dialog) = locationDialog(job)
        // The test expects this fix to fall away from the job place, so the options sheet appears
        // instead of a start.
        fix(dialog, 24.8, 46.7)
        waitFor(50) { find<LocationOptionsFragment>(opened)?.view != null }
        // the choice stays when the phone is turned
        val activity = turnTaskScreen()
        waitFor(50) { find<LocationOptionsFragment>(activity)?.view != null }
        // retry: the location check again, for the same job
        find<LocationOptionsFragment>(activity)!!.requireView().findViewById<View>(R.id.retry_location_button)!!.performClick()
        waitFor(50) { find<app.location.LocationCheckFragment>(activity)?.view != null }
        val again = find<app.location.LocationCheckFragment>(activity)!!
        again.requireView().findViewById<View>(2131363528)!!.performClick()
        // The retried fix is away from the job place as well, so the job stays ACCEPTED.
        fix(again, 24.8, 46.71)
        waitFor(50) { find<LocationOptionsFragment>(activity)?.view != null }
        assertEquals("ACCEPTED", server.jobs.assignment(job, account).status)
        // the map at the user's own position
        find<LocationOptionsFragment>(activity)!!.requireView().findViewById<View>(R.id.open_maps_button)!!.performClick()
        val maps = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The map query uses the latest fix, latitude then longitude, with the comma encoded as
        // %2C.
        assertEquals("https://www.google.com/maps/search/?api=1&query=24.8%2C46.71", maps.dataString)
    }

    /**
     * Waits until the code sheet's view exists, so callers can use its binding at once.
     */
    private fun codeSheet(activity: TaskDetailsActivity): TaskAuthenticationFragment {
        waitFor(50) { find<TaskAuthenticationFragment>(activity)?.view != null }
        return find<TaskAuthenticationFragment>(activity)!!
    }

    /** Types the four digits into the sheet's four boxes; the last one sends the code. */
    private fun type(sheet: TaskAuthenticationFragment, code: String) {
        val b = sheet.binding!!
        listOf(b.emailField, b.extraField, b.groupView, b.passwordField).forEachIndexed { i, box ->
            (box as EditText).setText(code[i].toString())
        }
    }

    /**
     * Adds one and keeps four digits: "0417" becomes "0418" and "9999" wraps to "0000". A
     * four-digit code therefore never matches its own result.
     */
    private fun wrong(code: String) = String.format("%04d", (code.toInt() + 1) % 10000)

    @Test
    fun aStartByCodeTakesTheSupervisorsCodeFromTheFourBoxes() {
        val job = acceptedJob("BY_CODE")
        job.supervisorName = "Omar"; job.supervisorMobile = "966511111111"
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val (activity, start) = startScreen(job)
        start.requireView().findViewById<View>(R.id.tvAllowLocation)!!.performClick()
        val sheet = codeSheet(activity)
        // The code the stub server issued for this assignment, which the supervisor would give the
        // user.
        val code = server.jobs.assignment(job, account).confirmationCode!!
        // the supervisor's name and the three-minute countdown
        val shown = texts(sheet.requireView(), visibleOnly = true)
        // "02:59" shows the three-minute countdown has ticked once.
        assertTrue(shown.toString(), shown.contains("Omar") && shown.contains("02:59"))
        // the SMS icon writes to the supervisor
        sheet.binding!!.ratingBar.performClick()
        assertEquals("sms:966511111111", shadowOf(activity).nextStartedActivity.dataString)
        // the call icon asks to make calls, then calls the supervisor
        sheet.binding!!.headerView.performClick()
        // Calling needs a permission, so the call starts only after the grant.
        grantRequested(activity)
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to "tel:966511111111", call.action to call.dataString)
        // a wrong code: the server's message, the boxes emptied
        type(sheet, wrong(code))
        waitFor(50) { dialogTexts(visibleOnly = true).contains("The code is wrong.") }
        assertTrue(dialogTexts(visibleOnly = true).contains("The code is wrong."))
        // A refused code empties the boxes, starting with the first.
        assertEquals("", (sheet.binding!!.emailField as EditText).text.toString())
        assertEquals("ACCEPTED", server.jobs.assignment(job, account).status)
        type(sheet, code)
        waitFor(50) { find<TaskTimerFragment>(activity)?.view != null }
        assertEquals("IN_PROGRESS", server.jobs.assignment(job, account).status)
        assertEquals("ACTION_START_LOCATION_SERVICE", shadowOf(context).nextStartedService.action)
    }

    @Test
    fun theCodeExpiresAfterThreeMinutesAndANewOneCanBeAsked() {
        val job = acceptedJob("BY_CODE")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val (activity, start) = startScreen(job)
        start.requireView().findViewById<View>(R.id.tvAllowLocation)!!.performClick()
        val sheet = codeSheet(activity)
        // 181 seconds passes the three-minute expiry by one second.
        ShadowLooper.idleMainLooper(181, TimeUnit.SECONDS)
        val resend = sheet.binding!!.footerView as View
        assertEquals(View.VISIBLE, resend.visibility)
        // Cleared so that the wait below can only pass once a new code has been issued.
        server.jobs.assignment(job, account).confirmationCode = null
        resend.performClick()
        waitFor(50) { server.jobs.assignment(job, account).confirmationCode != null }
        type(sheet, server.jobs.assignment(job, account).confirmationCode!!)
        waitFor(50) { server.jobs.assignment(job, account).status == "IN_PROGRESS" }
        assertEquals("IN_PROGRESS", server.jobs.assignment(job, account).status)
    }

    /** A job started ten minutes ago, four hours long. */
    private fun jobInProgress(): JobRoutes.Job {
        val job = server.jobs.addJob(account)
        job.start = LocalDateTime.now().minusMinutes(10)
        job.title = "Barista"
        server.jobs.assignment(job, account).status = "IN_PROGRESS"
        server.jobs.assignment(job, account).started = job.start
        return job
    }

    /** The details screen's menu, first item: the extension form. */
    private fun openExtension(activity: TaskDetailsActivity): TaskExtendFragment {
        // The more button appears only after the job has loaded, so the click waits for it.
        waitFor(50) { find<app.taskdetails.TaskDetailsFragment>(activity)?.binding?.moreButton?.visibility == View.VISIBLE }
        find<app.taskdetails.TaskDetailsFragment>(activity)!!.binding!!.moreButton.performClick()
        val menu = shadowOf(context).latestPopupWindow.contentView.let { root ->
            fun list(v: View): android.widget.ListView? = v as? android.widget.ListView
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
            list(root)!!
        }
        // Position 0 is the menu's first item, the extension form.
        menu.performItemClick(null, 0, 0)
        waitFor(50) { find<TaskExtendFragment>(activity)?.view != null }
        return find<TaskExtendFragment>(activity)!!
    }

    @Test
    fun extendingAJobInProgressMovesItsEndOnceTheCodeIsGiven() {
        val job = jobInProgress()
        openExtension(openTask(job))
        // turned with the form open, the screen comes back; the reloaded job closes the form
        var activity = turnTaskScreen()
        // The rebuilt screen reloads the job, which closes the form, so the test waits for no
        // dialog fragment before opening it again.
        waitFor(50) { find<DialogFragment>(activity) == null }
        val extend = openExtension(activity)
        // Cleared so that the search for the update below starts after this point.
        shadowOf(context).clearStartedServices()
        (extend.binding!!.hoursPicker as NumberPicker).value = 1
        (extend.binding!!.minutesPicker as NumberPicker).value = 30
        (extend.binding!!.extendButton as View).performClick()
        codeSheet(activity)
        // the code sheet and then the timer sheet stay when the phone is turned
        activity = turnTaskScreen()
        val sheet = codeSheet(activity)
        // The duration stays 240 until the code is accepted.
        assertEquals(240, job.durationMinutes)
        type(sheet, server.jobs.assignment(job, account).confirmationCode!!)
        waitFor(50) { find<TaskTimerFragment>(activity)?.view != null }
        // 1 hour 30 minutes adds 90 minutes: 240 + 90 = 330.
        assertEquals(330, job.durationMinutes)
        // the screen each turn rebuilt may have started the tracking again first
        val update = generateSequence { shadowOf(context).nextStartedService }.first { it.action != "ACTION_START_LOCATION_SERVICE" }
        assertEquals("ACTION_UPDATE_LOCATION_SERVICE", update.action)
        // The update carries the new end, the start plus 330 minutes.
        assertEquals(job.start.plusMinutes(330).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), update.getStringExtra("EndDateTime"))
        assertTrue(texts(find<TaskTimerFragment>(activity)!!.requireView(), visibleOnly = true).contains(activity.getString(R.string.extended_time_message)))
        activity = turnTaskScreen()
        // The extension message is still shown after a further rotation.
        assertTrue(texts(find<TaskTimerFragment>(activity)!!.requireView(), visibleOnly = true).contains(activity.getString(R.string.extended_time_message)))
    }

    @Test
    fun anExtensionOfWholeHoursIsAskedForAgainWhenTheCodeExpires() {
        val job = jobInProgress()
        val activity = openTask(job)
        val extend = openExtension(activity)
        (extend.binding!!.hoursPicker as NumberPicker).value = 2
        (extend.binding!!.extendButton as View).performClick()
        val sheet = codeSheet(activity)
        ShadowLooper.idleMainLooper(181, TimeUnit.SECONDS)
        // Cleared so the wait below can detect the newly issued code.
        server.jobs.assignment(job, account).confirmationCode = null
        (sheet.binding!!.footerView as View).performClick()
        waitFor(50) { server.jobs.assignment(job, account).confirmationCode != null }
        type(sheet, server.jobs.assignment(job, account).confirmationCode!!)
        waitFor(50) { job.durationMinutes == 360 }
        assertEquals(360, job.durationMinutes)
    }

    @Test
    fun aJobInProgressCountsDownStartsTrackingAndShowsTheResultWhenTimeIsUp() {
        val job = jobInProgress()
        val activity = openTask(job)
        waitFor(50) { find<app.taskdetails.TaskDetailsFragment>(activity)?.binding?.countdownText?.text?.isNotEmpty() == true }
        val progress = find<app.taskdetails.TaskDetailsFragment>(activity)!!.binding!!
        // ten minutes of four hours done, 3 hours 50 minutes left
        assertEquals("3 " + activity.getString(R.string.hour) + ":50 " + activity.getString(R.string.minute), progress.countdownText.text.toString())
        // The bar counts milliseconds: 240 × 60000 = 14,400,000.
        assertEquals(240 * 60000, progress.progressBar.max)
        // The elapsed time is ten minutes plus however long the test has run, so up to a minute of
        // slack is allowed.
        assertTrue(progress.progressBar.progress in 10 * 60000..11 * 60000)
        val tracking = shadowOf(context).nextStartedService
        assertEquals("ACTION_START_LOCATION_SERVICE", tracking.action)
        assertEquals(job.id, tracking.getIntExtra("TASK_ID", 0))
        // the end: "time is up" and the job's result (clock in, clock out, duration, pay)
        ShadowLooper.idleMainLooper(231, TimeUnit.MINUTES)
        assertEquals(activity.getString(R.string.done_progress), ShadowToast.getTextOfLatestToast())
        waitFor(50) { (find<app.tasks2.JobDetailsFragment>(activity)?.binding?.costText as TextView?)?.text?.isNotEmpty() == true }
        val result = find<app.tasks2.JobDetailsFragment>(activity)!!
        assertEquals("00:10", (result.binding!!.durationText as TextView).text.toString())
        // At the rate the later tests show, 100 for 240 minutes, ten minutes pay 100 × 10 / 240 =
        // 4.1666…, shown as 4.17.
        assertEquals("4.17", (result.binding!!.costText as TextView).text.toString())
        (result.binding!!.actionButton as View).performClick()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The extra tells the home screen to open the tab of previous tasks.
        assertTrue(home.getBooleanExtra("OpenPreviousTasksTab", false))
    }

    @Test
    fun theTrackingServiceNotifiesSendsThePositionAndTheGpsStateAndStopsAtTheEnd() {
        val job = jobInProgress()
        val activity = openTask(job)
        waitFor(50) { shadowOf(context).peekNextStartedService() != null }
        // the system runs the service the screen asked for
        val controller = Robolectric.buildService(TrackingService::class.java, shadowOf(context).nextStartedService).create().startCommand(0, 1)
        val service = controller.get()
        assertTrue(TrackingService.isRunning)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("location_tracking_channel", notification.channelId)
        assertTrue(shadowOf(notification).contentTitle.toString().endsWith(": Barista"))
        // Play services (absent here) hand a position to the callback the service registered
        val callback = TrackingService::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(service)
            as com.google.android.gms.location.LocationCallback
        callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = 24.71; longitude = 46.67 })))
        waitFor(50) { server.jobs.locations(account).isNotEmpty() }
        // The stub server records each position as "lat,lng".
        assertEquals(listOf("24.71,46.67"), server.jobs.locations(account))
        // GPS and network location turned off: the receiver asks the service to report it
        for (manager in listOf(context, service)) for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER))
            shadowOf(manager.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(provider, false)
        // Cleared so that the next started service can only come from the broadcast below.
        shadowOf(context).clearStartedServices()
        context.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        ShadowLooper.idleMainLooper()
        val off = shadowOf(context).nextStartedService
        assertEquals("ACTION_GPS_IS_TURNED_OFF", off.action)
        // The same controller delivers the off intent as the second start command of the running
        // service.
        controller.withIntent(off).startCommand(0, 2)
        waitFor(50) { server.jobs.gpsStatuses(account).isNotEmpty() }
        assertEquals(listOf(false), server.jobs.gpsStatuses(account))
        // at the job's end the service stops itself
        ShadowLooper.idleMainLooper(231, TimeUnit.MINUTES)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
        // a later stop (the details screen of the ended job sends one) reaches a service that registered nothing
        val again = Robolectric.buildService(TrackingService::class.java, Intent("ACTION_STOP_LOCATION_SERVICE")).create().startCommand(0, 1)
        assertTrue(shadowOf(again.get()).isStoppedBySelf)
    }

    /** A job of four hours yesterday, worked from its start for [minutes], now [status]. */
    private fun finishedJob(status: String, minutes: Long): JobRoutes.Job {
        val job = server.jobs.addJob(account)
        job.start = LocalDateTime.now().minusDays(1).withNano(0)
        val mine = server.jobs.assignment(job, account)
        mine.status = status
        if (status != "ABSENT") { mine.started = job.start; mine.stopped = job.start.plusMinutes(minutes) }
        return job
    }

    /**
     * Opens the task and returns the app.jobdetails result fragment, not the app.tasks2 one shown
     * when a running job ends.
     */
    private fun result(job: JobRoutes.Job): JobDetailsFragment {
        val activity = openTask(job)
        waitFor(50) { find<JobDetailsFragment>(activity)?.view != null }
        return find<JobDetailsFragment>(activity)!!
    }

    @Test
    fun aCompletedJobShowsItsPayDurationTimesAndTheRateButton() {
        val job = finishedJob("COMPLETED", 240)
        val shown = result(job).binding!!
        // The full 240 minutes pay 100.
        assertEquals("100", shown.salaryTextView.text.toString())
        assertEquals("04:00", shown.durationTextView.text.toString())
        assertTrue(shown.jobTimeTextView.text.isNotEmpty())
        assertEquals(View.VISIBLE, shown.rateJobButton.visibility)
        // no objection was filed
        assertEquals(View.GONE, shown.objectionStatusLayout.visibility)
    }

    @Test
    fun aRatedStoppedJobHidesTheRateButtonAndAMissedOneShowsOnlyItsObjection() {
        val stopped = finishedJob("STOPPED", 120)
        server.jobs.assignment(stopped, account).rated = true
        server.jobs.assignment(stopped, account).objectionStatus = "FILED"
        server.jobs.assignment(stopped, account).objectionMessage = "I stayed until the end."
        var shown = result(stopped).binding!!
        // Half the time, 120 minutes, pays half, 50.
        assertEquals("50", shown.salaryTextView.text.toString())
        assertEquals("02:00", shown.durationTextView.text.toString())
        assertEquals(View.GONE, shown.rateJobButton.visibility)
        assertEquals(View.VISIBLE, shown.objectionStatusLayout.visibility)
        assertEquals("I stayed until the end.", shown.objectionMessageTextView.text.toString())
        val absent = finishedJob("ABSENT", 0)
        server.jobs.assignment(absent, account).objectionStatus = "REJECTED"
        shown = result(absent).binding!!
        // An absent job hides the completed-job data and shows only the objection.
        assertEquals(View.GONE, shown.completedJobDataLayout.visibility)
        assertEquals(View.VISIBLE, shown.objectionStatusLayout.visibility)
    }
}

/*
 * Robolectric tests for WorkTimeActivity, driven against the stub server's record of the account's
 * week. setUp stores a session for a new account. Each test can seed days, opens the
 * working-schedule step and reads the day items by view id. A test then clicks a switch or the
 * custom-time flow and polls the server's week until the change arrives. A day on the server is an
 * array of status, start time and end time, keyed by the short day names the server uses, such as
 * "tus" or "wed".
 */
package io.jalroren.ui.profile.work_time

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.storeSession
import io.jalroren.addCompleteAccount
import io.jalroren.openStep
import io.jalroren.setupPicasso
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.SwitchCompat
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.worktime.WorkTimeItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The working schedule step: each weekday full, off or a part of the day. */
@RunWith(RobolectricTestRunner::class)
class WorkTimeTest : StubServerTest() {
    /**
     * Replaced before every test by setUp, so no test sees another test's schedule changes.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        // The session is stored before any screen opens, so the activity's requests are made for
        // this account.
        server.storeSession(account)
        setupPicasso()
    }

    /**
     * Each test calls this only after it has seeded the week, so the activity's first load already
     * shows the seeded days.
     */
    private fun open() = openStep(WorkTimeActivity::class.java, "WORKING_SCHEDULE")

    /**
     * The double bang makes a missing id fail at once instead of later with a less clear null
     * error.
     */
    private fun day(activity: WorkTimeActivity, id: Int) = activity.findViewById<WorkTimeItem>(id)!!
    private fun status(item: WorkTimeItem) = item.findViewById<TextView>(R.id.statusTextView)!!
    /**
     * The live map held by the stub server: writes before open seed the days, and reads after a
     * click show what the app sent.
     */
    private fun week() = server.identities.of(account).week

    /** Turns the picker's wheels to the time (through another one, so each wheel reports a change). */
    private fun setTime(picker: TimePicker, hour: Int, minute: Int) {
        // Setting a wheel to the value it already shows may report no change, so each wheel first
        // goes one step further. For 9:00 the picker passes through 10:01. The modulo keeps the
        // detour in range, so 23 becomes 0 and 59 becomes 0.
        picker.hour = (hour + 1) % 24; picker.minute = (minute + 1) % 60
        picker.hour = hour; picker.minute = minute
    }

    @Test
    fun theWeekShowsTheServersDaysAndADayIsSwitchedOffOrNarrowed() {
        week()["tus"] = arrayOf("OFF", "00:00:00", "00:00:00")
        week()["wed"] = arrayOf("PARTIAL", "08:00:00", "12:00:00")
        val activity = open()
        val tuesday = day(activity, R.id.tuesday)
        // The switch turns off only once the server's days have loaded, so this wait also waits
        // for the load.
        waitFor { !tuesday.findViewById<SwitchCompat>(R.id.switch_enable_item_time)!!.isChecked }
        assertEquals(activity.getString(R.string.week_time_picker_off), status(tuesday).text.toString())
        val wednesday = day(activity, R.id.wednesday)
        assertEquals("08:00:00", wednesday.findViewById<TextView>(R.id.fromOldValue)!!.text.toString())
        assertEquals(View.VISIBLE, wednesday.findViewById<View>(R.id.timesLinearLayout)!!.visibility)
        // Saturday was not seeded, so it shows the full-day status.
        assertEquals(activity.getString(R.string.week_time_picker_full), status(day(activity, R.id.saturday)).text.toString())
        // saturday is switched off
        day(activity, R.id.saturday).findViewById<SwitchCompat>(R.id.switch_enable_item_time)!!.performClick()
        // The switch's change reaches the server asynchronously, so the check polls before
        // asserting.
        waitFor { week()["sat"]!![0] == "OFF" }
        assertEquals("OFF", week()["sat"]!![0])
        // sunday is narrowed to 09:00 - 13:30
        val sunday = day(activity, R.id.sunday)
        // The order matters: customize shows the picker, which first sets the start, toNewValue
        // moves it to the end, and ok sends both.
        sunday.findViewById<View>(R.id.customizeTextView)!!.performClick()
        val picker = sunday.findViewById<TimePicker>(R.id.custom_time_picker)!!
        setTime(picker, 9, 0)
        sunday.findViewById<View>(R.id.toNewValue)!!.performClick()
        setTime(picker, 13, 30)
        sunday.findViewById<View>(R.id.okTextView)!!.performClick()
        waitFor { week()["sun"]!![0] == "PARTIAL" }
        // The server keeps seconds, so 13:30 is stored as "13:30:00".
        assertArrayEquals(arrayOf("PARTIAL", "09:00:00", "13:30:00"), week()["sun"])
    }

    @Test
    fun anEndBeforeTheStartIsNotSent() {
        val activity = open()
        val monday = day(activity, R.id.monday)
        waitFor { status(monday).text.isNotEmpty() }
        monday.findViewById<View>(R.id.customizeTextView)!!.performClick()
        val picker = monday.findViewById<TimePicker>(R.id.custom_time_picker)!!
        // Start 17:00 and end 09:00 put the end before the start, which the screen rejects with a
        // toast.
        setTime(picker, 17, 0)
        monday.findViewById<View>(R.id.toNewValue)!!.performClick()
        setTime(picker, 9, 0)
        monday.findViewById<View>(R.id.okTextView)!!.performClick()
        // The toast is posted on the main looper, so the looper must run before the latest toast
        // can be read.
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.start_date_same_end_date), ShadowToast.getTextOfLatestToast())
        // Monday still holds the server's FULL status, so the rejected range was never sent.
        assertEquals("FULL", week()["mon"]!![0])
    }
}

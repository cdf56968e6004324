/*
 * Drives the address picker against the stub server. Each test first stores a session for a fresh
 * complete account, then opens the picker as a profile step and taps through it. One test confirms
 * the preset point and checks two things: the home screen is started with the profile tab flag,
 * and the server holds the point. The other switches GPS off in the shadow location manager and
 * checks that the picker asks for it.
 */
package io.jalroren.ui.profile.address

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.storeSession
import io.jalroren.addCompleteAccount
import io.jalroren.openStep
import io.jalroren.setupPicasso
import io.jalroren.dialogTexts
import android.content.Context
import android.location.LocationManager
import android.view.View
import io.jalroren.R
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.home.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The address picker opened from the profile (no result asked): it saves the point on the server. */
@RunWith(RobolectricTestRunner::class)
class AddressTest : StubServerTest() {
    /**
     * Set anew before every test, so each test works on its own account and its own stored point.
     */
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        account = server.addCompleteAccount("female")
        server.storeSession(account)
        setupPicasso()
    }

    @Test
    fun confirmSavesThePointAndOpensTheProfileTab() {
        val activity = openStep(AddressActivity::class.java, "LOCATION")
        activity.findViewById<View>(2131363178)!!.performClick()
        // The confirm saves in the background and the home screen is started afterward, so the
        // test polls for a started activity instead of checking at once.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("OpenProfileBottomTab", false))
        // The coordinates are doubles, so they are compared with a tolerance of 1e-9 rather than
        // exactly.
        assertArrayEquals(doubleArrayOf(21.42251, 39.826168), server.locations.pointOf(account), 1e-9)
    }

    @Test
    fun currentLocationWithTheGpsOffAsksToTurnItOn() {
        val activity = openStep(AddressActivity::class.java, "LOCATION")
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With the GPS provider reported as disabled, the current-location tap takes the dialog
        // path instead of reading a position.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        activity.findViewById<View>(2131362414)!!.performClick()
        // Runs the work the tap posted, so the dialog exists before its texts are read.
        ShadowLooper.idleMainLooper()
        assertTrue(dialogTexts().contains(activity.getString(R.string.need_gps)))
    }
}

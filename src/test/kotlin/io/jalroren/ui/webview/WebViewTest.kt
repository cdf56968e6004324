/*
 * Tests WebViewActivity as its callers start it: with a URL, a title, a type, and whether the
 * content is HTML, for a stub account with a stored session. The type decides which share and
 * download actions are shown. For a certificate, share and download clicks appear as events on the
 * stub server, which the tests read back.
 */
package io.jalroren.ui.webview

import io.jalroren.waitFor
import io.jalroren.StubServerTest
import io.jalroren.storeSession
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import io.jalroren.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebViewTest : StubServerTest() {
    private lateinit var account: StubServer.Account

    @Before
    fun setUp() {
        // A session is stored so that the activity's reports are made as this account.
        account = server.addAccount("966512345678", "secret123")
        server.storeSession(account)
    }

    /** The screen as its callers (points, profile, task menu) start it. */
    private fun open(type: WebViewType, html: Boolean): WebViewActivity {
        // WebViewType goes in as a Parcelable extra under its key, so the activity can read it
        // back.
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra("WebViewUrl", "https://files.example/cert.pdf")
            .putExtra("WebViewTitle", "Experience certificate")
            .putExtra("WebViewType", type as Parcelable)
            .putExtra("IsContentHtml", html)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun aCertificateIsShownAndCanBeSharedAndDownloaded() {
        val screen = open(WebViewType.EXPERIENCE_CERTIFICATE, true)
        // With IsContentHtml true, the file URL is wrapped in the docs.google.com embedded viewer
        // URL.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://files.example/cert.pdf",
            shadowOf(screen.binding.webView).lastLoadedUrl)
        assertEquals("Experience certificate", screen.binding.toolbarTitleWebview.text.toString())
        screen.binding.shareButton.performClick()
        // Share starts a chooser whose EXTRA_INTENT holds the send intent, and that intent's text
        // ends with the file URL.
        val chooser = shadowOf(screen).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://files.example/cert.pdf"))
        screen.binding.downloadButton.performClick()
        val downloads = shadowOf(screen.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Download enqueues exactly one request with the system DownloadManager.
        assertEquals(1, downloads.requestCount)
        // The two events can arrive in either order, so they are sorted before comparing.
        waitFor(50) { server.certificates.eventsOf(account).size == 2 }
        assertEquals(listOf("download", "share"), server.certificates.eventsOf(account).sorted())
    }

    @Test
    fun eachTypeOffersItsOwnActions() {
        // a contract: share without a report, no download; the policy: neither
        val contract = open(WebViewType.CONTRACT, true)
        assertEquals(View.GONE, contract.binding.downloadButton.visibility)
        contract.binding.shareButton.performClick()
        // A contract still starts the share chooser.
        assertTrue(shadowOf(contract).nextStartedActivity != null)
        val policy = open(WebViewType.WARNINGS_BANS_POLICY, false)
        // With IsContentHtml false, the URL is loaded as given.
        assertEquals("https://files.example/cert.pdf", shadowOf(policy.binding.webView).lastLoadedUrl)
        assertEquals(View.GONE, policy.binding.actionLinearLayout.visibility)
        // Half a second of looper time gives any report the chance to arrive before the
        // empty-events check.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<String>(), server.certificates.eventsOf(account))
    }
}

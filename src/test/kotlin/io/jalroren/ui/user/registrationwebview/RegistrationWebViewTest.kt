/*
 * Checks that logging in with an account flagged as a web profile opens the registration web page
 * instead of starting a session. It also checks that the login token is passed into that page, and
 * that the app returns to login when the page requests the login path. The web address comes from
 * a system property set before each test. A hand-built WebResourceRequest lets the test call the
 * activity's WebViewClient as the engine would.
 */
package io.jalroren.ui.user.registrationwebview

import io.jalroren.openLogin
import io.jalroren.prefs
import io.jalroren.StubServerTest
import io.jalroren.waitFor
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.EditText
import io.jalroren.ui.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Robolectric's WebView loads no page: the test plays the engine's calls to the app's WebViewClient. */
@RunWith(RobolectricTestRunner::class)
class RegistrationWebViewTest : StubServerTest() {

    @Before
    fun setUp() {
        // Points the app's web base address at the stub server; it has to be set before the page
        // activity reads it.
        System.setProperty("jalroren.web.url", server.webUrl())
    }

    /**
     * Only getUrl matters to the client under test; the other members return fixed values for a
     * main-frame GET.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aWebProfileLoginOpensTheProfilePageWithItsTokenUntilThePageGoesToLogin() {
        server.addAccount("966512345678", "secret123").webProfile = true
        val login = openLogin()
        login.findViewById<EditText>(2131362981)!!.setText("512345678")
        login.findViewById<EditText>(2131362960)!!.setText("secret123")
        login.binding.loginButton.performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        // The web-profile account is sent to the web page, not home, and the login screen finishes
        // itself.
        assertEquals(RegistrationWebViewActivity::class.java.name, intent.component!!.className)
        assertTrue(login.isFinishing)
        // not a session: the app stays logged out
        assertEquals("UserLoggedOutToken", prefs.getString("UserTokenKey", ""))

        val page = Robolectric.buildActivity(RegistrationWebViewActivity::class.java, intent).setup().get()
        val webView = page.binding.webView
        val url = server.webUrl() + "web_profile/applicant/profile"
        // On create, the page loads the profile path under the server's web address.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        // a page of another site gets no token
        client.onPageStarted(webView, "https://elsewhere.example/", null)
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        // Once a page of the stub's own site starts, the client writes the intent's token into
        // localStorage.
        client.onPageStarted(webView, url, null)
        assertEquals("localStorage.setItem('token', \"" + intent.getStringExtra("token") + "\");", shadowOf(webView).lastEvaluatedJavascript)
        // A request for the login path makes the activity start LoginActivity and finish; the
        // interceptor's return value is not checked.
        client.shouldInterceptRequest(webView, request(server.webUrl() + "login"))
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }
}

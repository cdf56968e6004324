package io.jalroren.ui.user.registrationwebview

import io.jalroren.waitFor
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.webkit.WebResourceRequest
import android.widget.EditText
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.splash.SplashActivity
import io.jalroren.ui.user.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Robolectric's WebView loads no page: the test plays the engine's calls to the app's WebViewClient. */
@RunWith(RobolectricTestRunner::class)
class RegistrationWebViewTest {
    private val server = StubServer()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server.start()
        System.setProperty("jalroren.api.url", server.baseUrl())
        System.setProperty("jalroren.web.url", server.webUrl())
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "4f3a9c2e7b1d6a08")
    }

    @After
    fun stopServer() = server.stop()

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
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("UserTokenKey", "UserLoggedOutToken").commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        login.findViewById<EditText>(2131362981)!!.setText("512345678")
        login.findViewById<EditText>(2131362960)!!.setText("secret123")
        login.binding.loginButton.performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(RegistrationWebViewActivity::class.java.name, intent.component!!.className)
        assertTrue(login.isFinishing)
        // not a session: the app stays logged out
        assertEquals("UserLoggedOutToken", context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString("UserTokenKey", ""))

        val page = Robolectric.buildActivity(RegistrationWebViewActivity::class.java, intent).setup().get()
        val webView = page.binding.webView
        val url = server.webUrl() + "web_profile/applicant/profile"
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        assertEquals("localStorage.setItem('token', '" + intent.getStringExtra("token") + "');", shadowOf(webView).lastEvaluatedJavascript)
        client.shouldInterceptRequest(webView, request(server.webUrl() + "login"))
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }
}

/*
 * Reacts to WebView page events for RegistrationWebViewActivity. With kind 0 it shows and hides
 * the activity's progress bar, puts the presenter's payload token into localStorage on pages of
 * the home site, and turns login requests into a switch to LoginActivity. Any other kind only uses
 * the WebViewClient defaults. Every kind-0 branch casts owner to RegistrationWebViewActivity, so
 * kind 0 needs that owner type. The token is read from presenter.payload, which ProfileBinder
 * fills from the "token" extra and ValueReceiver can replace.
 */
package app.registration.web

import app.registration.web.RegistrationWebView as JobListFragment
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.tasks.RunnableTask
import io.jalroren.ui.user.login.LoginActivity
import io.jalroren.ui.user.registrationwebview.RegistrationWebViewActivity
import org.json.JSONObject

class PageEventClient(val owner: Any, val kind: Int) : WebViewClient() {

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // Kind 0 cancels the handler after the default handling, so a page with a certificate
        // error stops loading.
        when (kind) {
            0 -> {
                super.onReceivedSslError(view, handler, error)
                handler?.cancel()
                return
            }
            else -> {
                super.onReceivedSslError(view, handler, error)
                return
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (kind) {
            0 -> {
                super.onPageStarted(view, url, favicon)
                // A ClassCastException is thrown here if a kind-0 client was built with any other
                // owner.
                val activity = owner as RegistrationWebViewActivity
                (activity.presenter.view as JobListFragment?)?.let { viewActivity ->
                    viewActivity as RegistrationWebViewActivity
                    viewActivity.binding.progressBar.visibility = View.VISIBLE
                }
                // payload must be a String or null; any other type makes this cast throw.
                val str = activity.presenter.payload as String?
                // Only the site the screen was opened on gets the token, as a quoted script string.
                val home = Uri.parse(activity.intent.getStringExtra("WebViewUrl"))
                // The check compares scheme and authority, and authority includes the port. A page
                // on the same host but over another scheme or on another port gets no token, and
                // neither does any page when there is no token.
                if (str != null && Uri.parse(url).let { it.scheme == home.scheme && it.authority == home.authority }) {
                    val format = StringBuilder()
                    format.append("localStorage.setItem('token', ")
                    // JSONObject.quote wraps the token in double quotes and escapes quotes and
                    // backslashes, so the token cannot end the script string early.
                    format.append(JSONObject.quote(str))
                    format.append(");")
                    val str2 = format.toString()
                    val activityBinding = activity.binding
                    activityBinding.webView.evaluateJavascript(str2, null)
                }
                return
            }
            else -> {
                super.onPageStarted(view, url, favicon)
                return
            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        when (kind) {
            0 -> {
                var response: WebResourceResponse? = null
                Log.e("REQUESTED_URL", request?.url.toString())
                // WebView calls this method off the UI thread, so the action for a profile request
                // with no token is posted with runOnUiThread. The request itself still loads
                // normally.
                var urlMatcher = request?.url.toString().contains("web_profile/applicant/profile")
                var activity = owner as RegistrationWebViewActivity
                if (urlMatcher) {
                    var str = activity.presenter.payload as String?
                    if (str == null || str.length == 0) {
                        activity.runOnUiThread(RunnableTask(1, view, activity))
                        return super.shouldInterceptRequest(view, request)
                    }
                }
                // This is a plain substring test, so any URL with "/login" anywhere in it counts,
                // including query strings.
                var urlMatcher2 = request?.url.toString().contains(
                    "/login"

                )
                if (urlMatcher2) {
                    (activity.presenter.view as JobListFragment?)?.let { viewActivity ->
                        viewActivity as RegistrationWebViewActivity
                        viewActivity.startActivity(Intent(viewActivity, LoginActivity::class.java))
                        viewActivity.finishAffinity()
                    }
                    // response is still null here, and a null result lets WebView load the request
                    // itself while the app moves to LoginActivity and finishAffinity closes this
                    // task's activities.
                    return response
                }
                response = super.shouldInterceptRequest(view, request)
                return response
            }
            else -> {
                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        when (kind) {
            0 -> {
                ((owner as RegistrationWebViewActivity).presenter.view as JobListFragment?)?.let { binding ->
                    (binding as RegistrationWebViewActivity).binding.progressBar.visibility = View.GONE
                }
                return
            }
            else -> {
                super.onReceivedError(view, request, error)
                return
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            0 -> {
                super.onPageFinished(view, url)
                ((owner as RegistrationWebViewActivity).presenter.view as JobListFragment?)?.let { it as RegistrationWebViewActivity
                    it.binding.progressBar.visibility = View.GONE
                }
                return
            }
            else -> {
                super.onPageFinished(view, url)
                return
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        when (kind) {
            0 -> {
                // Kind 0 loads every navigation target in this same WebView. Returning false also
                // leaves the navigation to WebView.
                view?.loadUrl(request?.url.toString())
                return false
            }
            else -> {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}

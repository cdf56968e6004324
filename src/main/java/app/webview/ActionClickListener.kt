/*
 * Handles taps on the web screen's action buttons, with the id fixed at construction choosing the
 * action. Id 0 closes the activity. Id 1 builds a plain-text share intent from the presenter's
 * share text resource and url and opens a chooser. Any other id queues a PDF download of the url
 * through the system DownloadManager, shows the progress bar and posts a DelayedTask two seconds
 * later. The share and download paths read url, shareTextRes and canShare, which WebViewPresenter
 * sets in onCreate.
 */
package app.webview

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import app.tasks.DelayedTask
import utils.ViewUtils
import io.jalroren.ui.webview.WebViewActivity
import io.jalroren.ui.webview.WebViewActivity as WebViewScreen

class ActionClickListener(
    val activity: WebViewActivity,
    val id: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = activity
        when (id) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val webViewPresenter = activity.presenter
                val url = webViewPresenter.url
                // Without a url, sharing does nothing at all, not even logging.
                if (url != null) {
                    val shareTextRes = webViewPresenter.shareTextRes
                    // For type ordinal 0 the chooser opens but nothing is logged, since canShare
                    // stays false; for ordinal 2 shareTextRes and canShare are both unset, so
                    // neither happens.
                    if (shareTextRes != null) {
                        val intValue = shareTextRes.toInt()
                        val screen = webViewPresenter.view as WebViewScreen?
                        if (screen != null) {
                            val webViewActivity = screen as WebViewActivity
                            // Example: share text "Look" and url u give "Look  \n u", which is the
                            // text, two spaces, a newline, a space, then the url.
                            val shareText = webViewActivity.getString(intValue) + "  \n " + url
                            // R.string.share
                            val subject = webViewActivity.resources.getString(2132018388)
                            val intent = Intent("android.intent.action.SEND")
                            intent.setType("text/plain")
                            intent.putExtra("android.intent.extra.SUBJECT", subject)
                            intent.putExtra("android.intent.extra.TEXT", shareText)
                            webViewActivity.startActivity(
                                Intent.createChooser(intent, webViewActivity.resources.getString(2132018388))
                            )
                        }
                    }
                    if (webViewPresenter.canShare) {
                        webViewPresenter.logEvent("share")
                    }
                }
            }
            else -> {
                val webViewPresenter = activity.presenter
                val url = webViewPresenter.url
                // Once a url exists, the download event is logged even when the view is null and
                // nothing was queued.
                if (url != null) {
                    val screen = webViewPresenter.view as WebViewScreen?
                    if (screen != null) {
                        val webViewActivity = screen as WebViewActivity
                        // The request is allowed over metered networks and saves into the public
                        // Downloads folder under one fixed file name on every tap.
                        val request = DownloadManager.Request(Uri.parse(url))
                        request.setTitle("ExperienceCertificate.pdf")
                        request.setMimeType("application/pdf")
                        request.setAllowedOverMetered(true)
                        request.setNotificationVisibility(1)
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ExperienceCertificate.pdf")
                        val systemService = webViewActivity.getSystemService("download")
                        (systemService as DownloadManager).enqueue(request)
                        val binding = webViewActivity.binding!!
                        val progressBar = binding.progressBar as ProgressBar
                        ViewUtils.setVisible(progressBar, true)
                        // The DelayedTask is posted to the main looper and runs 2000 ms after the
                        // progress bar is shown.
                        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(webViewActivity, 6), 2000L)
                    }
                    webViewPresenter.logEvent("download")
                }
            }
        }
    }
}

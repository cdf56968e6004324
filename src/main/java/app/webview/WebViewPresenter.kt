/*
 * Configures the web screen from its launch Bundle and sends event names to the api. onCreate
 * reads the WebViewType, url and title. From these it hides buttons, loads the page and sets url,
 * shareTextRes and canShare, which ActionClickListener reads on each tap. logEvent subscribes on
 * the io scheduler and observes on the ui scheduler, with callbacks that ignore completion, errors
 * and loading changes.
 */
package app.webview

import app.base.BasePresenter
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.profile.mapper.ProfileMapper as ProfileCompletionDataSource
import io.reactivex.Scheduler
import utils.ViewUtils
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.webview.WebViewActivity
import io.jalroren.ui.webview.WebViewActivity as WebViewScreen
import io.jalroren.ui.webview.WebViewType

/**
 * dataSource is used only in logEvent, to reach the api through its repository.
 */
class WebViewPresenter(
    val dataSource: ProfileCompletionDataSource,
    val uiThread: Scheduler,
    val ioThread: Scheduler
) : BasePresenter<Any>(2) {
    /**
     * Stays null until a WebViewUrl extra is found; the click handlers treat null as nothing to
     * share or download.
     */
    var url: String? = null
    /**
     * A string resource id, set only for type ordinals 0 and 1.
     */
    var shareTextRes: Int? = null
    /**
     * True only for type ordinal 1, where it allows the share event to be logged.
     */
    var canShare: Boolean = false

    override fun onCreate(bundle: Bundle?) {
        // A null bundle leaves all three fields at their defaults and loads nothing.
        if (bundle != null) {
            val webViewType = bundle.getParcelable<WebViewType>("WebViewType")
            if (webViewType != null) {
                // Ordinal 0 hides the download button, 1 enables share logging with a different
                // share text, and 2 hides the whole action row. Any higher ordinal throws
                // NoWhenBranchMatchedException.
                when (webViewType.ordinal) {
                    0 -> {
                        val screen = view as WebViewScreen?
                        if (screen != null) {
                            val binding = (screen as WebViewActivity).binding!!
                            val downloadButton = binding.downloadButton as AppCompatButton
                            ViewUtils.setVisible(downloadButton, false)
                        }
                        shareTextRes = 2132018391
                    }
                    1 -> {
                        canShare = true
                        shareTextRes = 2132018390
                    }
                    2 -> {
                        val screen = view as WebViewScreen?
                        if (screen != null) {
                            val binding = (screen as WebViewActivity).binding!!
                            val actionLinearLayout = binding.actionLinearLayout as LinearLayout
                            ViewUtils.setVisible(actionLinearLayout, false)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            val webViewUrl = bundle.getString("WebViewUrl")
            if (webViewUrl != null) {
                // The raw address is stored, not the viewer address, so share and download use it
                // directly.
                url = webViewUrl
                // IsContentHtml defaults to false; when true, the raw url is appended as the url
                // parameter of the viewer address.
                if (bundle.getBoolean("IsContentHtml", false)) {
                    val screen = view as WebViewScreen?
                    if (screen != null) {
                        // Documents are shown through the Google Docs viewer
                        val viewerUrl = "https://docs.google.com/gview?embedded=true&url=" + webViewUrl
                        (screen as WebViewActivity).loadUrl(viewerUrl)
                    }
                } else {
                    val screen = view as WebViewScreen?
                    if (screen != null) {
                        (screen as WebViewActivity).loadUrl(webViewUrl)
                    }
                }
            }
            // The title is optional; without it the toolbar text stays as the layout set it.
            val title = bundle.getString("WebViewTitle")
            if (title != null) {
                val screen = view as WebViewScreen?
                if (screen != null) {
                    val binding = (screen as WebViewActivity).binding!!
                    (binding.toolbarTitleWebview as AppCompatTextView).setText(title)
                }
            }
        }
    }

    fun logEvent(event: String) {
        // The returned stream is subscribed with NoOpAction and the shared ErrorCallbacks
        // instances, which only cast their input, so failures and loading changes have no visible
        // effect.
        dataSource.repository.api.getExperienceCertificate(event)
            .subscribeOn(ioThread)
            .observeOn(uiThread)
            .subscribe(
                CompletableRequestSubscriber(
                    NoOpAction,
                    ErrorCallbacks.ON_APP_EXCEPTION,
                    ErrorCallbacks.ON_REQUEST_EXCEPTION,
                    ErrorCallbacks.ON_LOADING
                )
            )
    }
}

/*
 * Binds activity_web_view in one step. inflate inflates the layout with no parent, and a local
 * require finds each of ten views through ViewUtils.findChildViewById. They are passed in
 * constructor order to the private constructor. There is no bind(View); a missing view throws
 * NullPointerException naming its resource.
 */
package io.jalroren.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import io.jalroren.R
import utils.ViewUtils

/**
 * Binding of activity_web_view (WebViewActivity): the toolbar (back, title, reload, close), the web
 * view with its progress bar, and the action row with the share and download buttons.
 */
class ActivityWebViewBinding private constructor(
    private val rootView: ConstraintLayout,
    val backButton: AppCompatImageButton,
    val toolbarTitleWebview: AppCompatTextView,
    val reloadButton: AppCompatImageButton,
    val closeButton: AppCompatImageButton,
    val webView: WebView,
    val progressBar: ProgressBar,
    val actionLinearLayout: LinearLayout,
    val shareButton: AppCompatButton,
    val downloadButton: AppCompatButton
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWebViewBinding {
            val root = inflater.inflate(R.layout.activity_web_view, null, false)
            // require is local so it closes over root. Its T is inferred from the constructor
            // parameter each call fills, so the order of the calls below decides which view lands
            // in which field.
            fun <T : View> require(id: Int): T {
                // The cast is unchecked, so require itself does not verify the view's class. A
                // null result falls to the elvis and throws with the id's resource name.
                @Suppress("UNCHECKED_CAST")
                return ViewUtils.findChildViewById(id, root) as T?
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            // The root cast assumes the layout's root is a ConstraintLayout; any other root throws
            // ClassCastException.
            return ActivityWebViewBinding(
                root as ConstraintLayout,
                require(R.id.web_view_back_button),
                require(R.id.toolbar_title_webview),
                require(R.id.web_view_reload_button),
                require(R.id.web_view_close_button),
                require(R.id.web_view),
                require(R.id.web_view_progress_bar),
                require(R.id.web_view_action_layout),
                require(R.id.web_view_share_button),
                require(R.id.web_view_download_button)
            )
        }
    }
}

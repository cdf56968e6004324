/*
 * In-app browser screen driven by a Hilt-injected WebViewPresenter and acting as a
 * WebViewClientContract. onCreate wires the toolbar: back goes through the back dispatcher, reload
 * goes to the presenter, close finishes, and share and download use ActionClickListener.
 * configureWebView turns on zoom and JavaScript and loads the given URL. The binding is cleared in
 * onDestroy.
 */
package io.jalroren.ui.webview

import app.base.BasePresenter
import hilt.HiltPresenterActivity
import app.webview.WebViewClientContract
import app.webview.WebViewNavigationClient
import app.webview.WebViewPresenter
import app.webview.ActionClickListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.databinding.ActivityWebViewBinding
import javax.inject.Inject

@AndroidEntryPoint
class WebViewActivity : HiltPresenterActivity<WebViewPresenter>(injectorId = 19), WebViewClientContract {

    @Inject
    lateinit var presenter: WebViewPresenter

    /**
     * Null outside onCreate to onDestroy; configureWebView must run in that window or binding
     * throws.
     */
    private var _binding: ActivityWebViewBinding? = null
    val binding
        get() = _binding!!

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(url: String) {
        binding.webView.apply {
            webViewClient = WebViewClient()
            settings.setSupportZoom(true)
            // Turned on before loadUrl, so the first page already runs its scripts.
            settings.javaScriptEnabled = true
            requestFocus()
            loadUrl(url)
            webViewClient = WebViewNavigationClient()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            // Goes through the dispatcher so registered back callbacks run; close instead finishes
            // at once.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.reloadButton.setOnClickListener {
            presenter.onClickReload()
        }
        binding.closeButton.setOnClickListener {
            finish()
        }
        // Share and download share one listener type and differ only by the numbers 1 and 2.
        binding.shareButton.setOnClickListener(ActionClickListener(this, 1))
        binding.downloadButton.setOnClickListener(ActionClickListener(this, 2))

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}

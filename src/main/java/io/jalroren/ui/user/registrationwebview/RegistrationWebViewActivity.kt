/*
 * Hosts a web-based registration screen whose presenter is a Hilt-injected ProfileBinder and which
 * acts as the RegistrationWebView. A pending file-chooser callback lives in filePathCallback and
 * is answered in onActivityResult. Back key presses walk the WebView's history before leaving. The
 * view binding exists only between onCreate and onDestroy.
 */
package io.jalroren.ui.user.registrationwebview

import app.base.BasePresenter
import app.registration.web.ProfileBinder
import app.registration.web.RegistrationWebView
import hilt.HiltPresenterActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.ValueCallback
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.databinding.ActivityRegistrationWebViewBinding
import javax.inject.Inject

@AndroidEntryPoint
class RegistrationWebViewActivity : HiltPresenterActivity<ProfileBinder>(injectorId = 12), RegistrationWebView {

    @Inject
    lateinit var presenter: ProfileBinder

    /**
     * Null before onCreate and after onDestroy; reading binding then throws a
     * NullPointerException.
     */
    private var _binding: ActivityRegistrationWebViewBinding? = null
    val binding
        get() = _binding!!

    /**
     * Each branch of onActivityResult answers this callback and clears it, so a stale callback is
     * never answered twice.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Results carrying any other request code take the else branch and cancel a pending callback
     * with null.
     */
    val fileChooserRequestCode = 1

    /**
     * The base class gets its presenter here; because the field is lateinit, calling this before
     * injection throws.
     */
    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding =
            ActivityRegistrationWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // An OK result delivers every selected Uri, or null when none came back.
        if (requestCode == fileChooserRequestCode && resultCode == RESULT_OK) {
            // Multi-selection clipData wins over single data. Three picked files give an array of
            // 3, one file via data gives an array of 1, and neither gives null.
            val uris = intent?.clipData?.let { clip -> Array(clip.itemCount) { clip.getItemAt(it).uri } }
                ?: intent?.data?.let { arrayOf(it) }
            filePathCallback?.onReceiveValue(uris)
            filePathCallback = null
        } else {
            // Passing null tells the WebView that the chooser ended with no file, so it can offer
            // a chooser again.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With web history, the key goes back one page and is consumed; otherwise default handling
        // runs, which leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

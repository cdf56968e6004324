/*
 * Hands a web page's file request to the system chooser, limited to images. The WebView's callback
 * is stored on RegistrationWebViewActivity before the chooser starts with the activity's
 * fileChooserRequestCode, so it is already in place when a result for that code arrives.
 */
package app.registration.web

import android.content.ActivityNotFoundException
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import io.jalroren.ui.user.registrationwebview.RegistrationWebViewActivity

class FileChooserClient(val activity: RegistrationWebViewActivity) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        activity.filePathCallback = filePathCallback
        val intent = fileChooserParams!!.createIntent()
        intent.type = "image/*"
        try {
            activity.startActivityForResult(intent, activity.fileChooserRequestCode)
        } catch (e: ActivityNotFoundException) {
            // With no app to handle the intent, the callback gets null so the page's pending file
            // request is closed.
            filePathCallback!!.onReceiveValue(null)
            return true
        }
        return true
    }

}

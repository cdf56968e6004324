package app.tasks

import io.jalroren.ui.profile.id_card.IdCardInfoActivity
import io.jalroren.ui.webview.WebViewActivity
import utils.ViewUtils

/**
 * A Runnable the download screens post 2000 ms after enqueueing a download (R8 merged them; kind
 * picks the screen): it hides the progress bar they showed. Kind 5 is the ID card screen, 6 the
 * web view's certificate download.
 */
class DelayedTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> ViewUtils.setVisible((target as IdCardInfoActivity).binding!!.progressBar, false)
            else -> ViewUtils.setVisible((target as WebViewActivity).binding.progressBar, false)
        }
    }
}

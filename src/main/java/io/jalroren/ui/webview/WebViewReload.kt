package io.jalroren.ui.webview

import app.webview.WebViewPresenter

/** The reload button: loads the page shown in the screen's web view again. */
fun WebViewPresenter.onClickReload() {
    (view as WebViewActivity?)?.binding?.webView?.reload()
}

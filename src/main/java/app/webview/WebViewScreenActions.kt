package app.webview

import io.jalroren.ui.webview.WebViewActivity

/** Shows [url] in the screen's web view (the presenter's name for WebViewActivity.configureWebView). */
fun WebViewActivity.loadUrl(url: String) = configureWebView(url)

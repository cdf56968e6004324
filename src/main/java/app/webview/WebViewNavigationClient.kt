package app.webview

import android.webkit.WebViewClient

/** The web view's client once the first page is requested: links open inside the screen's web view. */
class WebViewNavigationClient : WebViewClient()

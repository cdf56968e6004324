package app.webview

/** The web view screen, as its presenter holds it (the presenter casts it to the activity). */
interface WebViewClientContract

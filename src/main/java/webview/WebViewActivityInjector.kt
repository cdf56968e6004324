package webview

/** The activity component as the injector of WebViewActivity (its cast in ActivityInjector). */
interface WebViewActivityInjector

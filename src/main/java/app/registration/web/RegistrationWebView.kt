package app.registration.web

/** The registration web view screen (RegistrationWebViewActivity) as its presenter (ProfileBinder, kind 0) sees it. */
interface RegistrationWebView

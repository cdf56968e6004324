package app.login

/** The login screen as its presenter (app.login.ScreenPresenter, kind 0) sees it. */
interface LoginView

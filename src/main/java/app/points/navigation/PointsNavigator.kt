package app.points.navigation

/**
 * The navigation dependency of the points presenter (app.login.ScreenPresenter kind 2), which keeps
 * it in its state; the points screen reads nothing from it.
 */
class PointsNavigator

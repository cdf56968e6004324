package app.business.navigation

import app.profile.FavoriteJobMapper

/**
 * What the business profile presenter (app.login.ScreenPresenter kind 7) keeps in its state: the
 * mapper that turns the business's preferred jobs into the preferred-jobs list's view models.
 */
class BusinessNavigator(val jobsMapper: FavoriteJobMapper)

package userusecase

/**
 * The injection's name (ActivityInjector, ActivityComponentImpl) of the profile use case
 * [app.profile.mapper.BanksMapper]: R8 merged the app's (repository, kind) use cases, and the
 * splash screen's "user data" one is this class built with kind 5 (getRequiredInfo()).
 */
typealias UserDataUseCase = app.profile.mapper.BanksMapper

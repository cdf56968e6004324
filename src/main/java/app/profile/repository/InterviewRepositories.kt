package app.profile.repository

/*
 * The video interview presenter's use cases over the profile data source. R8 merged the app's
 * (data source, kind) use cases into the profile mappers; the injection builds these as
 * AccountUseCase (ProfileMapper), UserDataUseCase (BanksMapper) and UserUseCase
 * (FavoriteJobsPointsMapper).
 */
typealias UserProfileRepository = app.profile.mapper.ProfileMapper
typealias VideoRepository = app.profile.mapper.BanksMapper
typealias AnalyticsUtil = app.profile.mapper.FavoriteJobsPointsMapper

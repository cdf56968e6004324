package app.profile7

/**
 * Four mappers of the profile data source ([ProfileImageRequestFactory]'s second dependency) and the
 * kind they were built with (DI: ProfileMapperHolder(DtoMapper(22), MultiAdapter(EntityMapper(22), 26),
 * ResponseMapper(21), DtoMapper(23), 17)). R8 merged it with a view binding class (both were named
 * com.google.firebase.messaging.n_2); the app reads none of its members.
 */
class ProfileMapperHolder(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int)

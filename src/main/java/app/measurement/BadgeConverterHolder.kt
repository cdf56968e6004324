package app.measurement

/**
 * A mapper dependency of the profile data source (app.profile7.ProfileImageRequestFactory), which
 * the injection passes by kind. The app calls none of its members; the kind is what it was built with.
 */
class BadgeConverterHolder(val kind: Int)

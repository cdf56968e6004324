package app.text

/**
 * Holds one mapper: a dependency of the profile data source (ProfileImageRequestFactory) and of the
 * work-time screen, whose observer reads `mapper`.
 */
class NumberTextAttrListener(val mapper: Any)

package app.tasks.actions

import app.profile.FavoriteJobMapper

/**
 * The profile part of the task dependencies: the favourite-job mapper that a business profile's
 * jobs go through.
 */
class ProfileMapper(val taggedAdapter: FavoriteJobMapper, val kind: Int)

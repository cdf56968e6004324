package profile

import app.profile7.ProfileImageRequestFactory

/**
 * A profile use case of the experience screens: the profile data source (its ProfileApi) they
 * request through, as remoteSource. Also profile.ProfilePointsWriteRepository.
 */
class ProfileRepository(val remoteSource: ProfileImageRequestFactory, val kind: Int = 0)

package app.technicalsupport.mapping

import io.reactivex.functions.Function
import app.profile4.UserProfile
import io.jalroren.data.features.technicalsupport.model.UserProfileEntity
import io.jalroren.data.features.technicalsupport.model.map

/**
 * Maps a UserProfileEntity with its map() extension.
 */
object UserProfileMapper : Function<UserProfileEntity, UserProfile> {

    /**
     * Yields the UserProfile that map() builds.
     */
    override fun apply(input: UserProfileEntity): UserProfile {
        return input.map()
    }
}

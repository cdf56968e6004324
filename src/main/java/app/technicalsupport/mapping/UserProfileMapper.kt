package app.technicalsupport.mapping

import functions.Mapper
import io.jalroren.data.features.technicalsupport.model.UserProfileEntity
import io.jalroren.data.features.technicalsupport.model.map

/**
 * Maps a UserProfileEntity with its map() extension.
 */
object UserProfileMapper : Mapper<UserProfileEntity, Any> {

    /**
     * The return type is Any, so callers must cast the result of map() themselves.
     */
    override fun apply(input: UserProfileEntity): Any {
        return input.map()
    }
}

/*
 * Converts a list of data-layer entities into domain models, with the kind fixed at construction
 * choosing between favourite jobs and points. Favourite jobs go through the repository's
 * favoriteJobMapper, while points are built field by field. Both constructors set the same two
 * fields, and the three-argument one ignores its flag.
 */
package app.profile.mapper

import app.hiring.model.MyPoints
import app.profile7.ProfileImageRequestFactory
import io.jalroren.data.features.profile.model.FavoriteJobEntity
import io.jalroren.data.features.profile.model.MyPointsEntity
import mapping.Mapper

class FavoriteJobsPointsMapper : Mapper {

    /** Selects what [apply] maps: 12 maps favourite jobs, any other value maps points. */
    @JvmField
    val kind: Int

    @JvmField
    val repository: ProfileImageRequestFactory

    /** The profile data source, as the required-info form reads it. */
    val remoteDataSource: ProfileImageRequestFactory get() = repository

    @Suppress("UNUSED_PARAMETER")
    constructor(repository: ProfileImageRequestFactory, kind: Int, flag: Boolean) {
        this.kind = kind
        this.repository = repository
    }

    constructor(repository: ProfileImageRequestFactory, kind: Int) {
        this.kind = kind
        this.repository = repository
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any {
        // The list casts are unchecked, so elements of the wrong type fail with ClassCastException
        // only when map reaches them; an empty list maps to an empty list whatever its element
        // type.
        return when (kind) {
            12 -> (input as List<FavoriteJobEntity>).map { repository.favoriteJobMapper.toModel(it) }
            else -> (input as List<MyPointsEntity>).map {
                MyPoints(
                    it.id,
                    it.creation,
                    it.reason
                )
            }
        }
    }
}

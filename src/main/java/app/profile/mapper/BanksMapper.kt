package app.profile.mapper

import app.hiring.model.Bank
import app.profile7.ProfileImageRequestFactory
import io.jalroren.data.features.profile.model.response.BanksResponse
import mapping.Mapper
import app.hiring.model.RequiredInfo
import io.jalroren.data.features.profile.model.map
import io.reactivex.Single

/**
 * Kind is ignored, and apply always casts input to BanksResponse.
 */
class BanksMapper(
    @JvmField val repository: ProfileImageRequestFactory,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Mapper {

    /** The profile data source, as the interview upload reads it. */
    val remoteSource: ProfileImageRequestFactory get() = repository

    override fun apply(input: Any): Any {
        // List order is kept, and disabled banks are mapped too, with enabled passed through.
        return (input as BanksResponse).list.map {
            Bank(it.enabled, it.id, it.title)
        }
    }

    /** The profile's required fields (the splash screen's use case, userusecase.UserDataUseCase). */
    fun getRequiredInfo(): Single<RequiredInfo> = repository.api.getRequiredFields().map { it.map() }
}

package app.profile.mapper

import app.hiring.model.Bank
import app.profile7.ProfileImageRequestFactory
import io.jalroren.data.features.profile.model.response.BanksResponse
import mapping.Mapper

/**
 * Kind is ignored, and apply always casts input to BanksResponse.
 */
class BanksMapper(
    @JvmField val repository: ProfileImageRequestFactory,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Mapper {

    override fun apply(input: Any): Any {
        // List order is kept, and disabled banks are mapped too, with enabled passed through.
        return (input as BanksResponse).list.map {
            Bank(it.enabled, it.id, it.title)
        }
    }
}

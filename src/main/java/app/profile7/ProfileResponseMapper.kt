/*
 * Turns raw profile responses into their mapped forms, with one shared instance for each response
 * kind. apply picks a branch from kind. List responses map each entity through its map extension,
 * paginated responses go through mapList with the matching ItemMapper, and single entities are
 * mapped directly.
 */
package app.profile7

import app.files.mapList
import mapping.Mapper
import io.jalroren.data.comman.PaginationAPIResponse
import io.jalroren.data.features.profile.model.AreaEntity
import io.jalroren.data.features.profile.model.CityEntity
import io.jalroren.data.features.profile.model.IdCardInfoEntity
import io.jalroren.data.features.profile.model.NationalityEntity
import io.jalroren.data.features.profile.model.PersonalInfoEntity
import io.jalroren.data.features.profile.model.RequiredInfoEntity
import io.jalroren.data.features.profile.model.WarningEntity
import io.jalroren.data.features.profile.model.map
import io.jalroren.data.features.profile.model.response.ProfileStepsResponse
import io.jalroren.data.features.profile.model.response.map

class ProfileResponseMapper(
    val kind: Int
) : Mapper {
    /**
     * Any kind above 10 falls to the warnings branch, so an unknown kind is treated as a warning
     * list. Input of the wrong type throws ClassCastException. Example: WARNINGS (11) given two
     * WarningEntity items returns a list of two mapped items.
     */
    override fun apply(response: Any): Any = when (kind) {
        // The List cast is unchecked, so an element of the wrong type only fails when its map() is
        // reached.
        0 -> (response as List<CityEntity>).map { it.map() }
        1 -> (response as List<NationalityEntity>).map { it.map() }
        2 -> (response as List<AreaEntity>).map { it.map() }
        // Kinds 3 and 4 use the pass-through ItemMapper instances. Kinds 6 and 7 use the ones that
        // map education and experience entities.
        3 -> (response as PaginationAPIResponse<*>).mapList(ItemMapper.PASSTHROUGH)
        4 -> (response as PaginationAPIResponse<*>).mapList(ItemMapper.PASSTHROUGH_ALT)
        5 -> (response as IdCardInfoEntity).map()
        6 -> (response as PaginationAPIResponse<*>).mapList(ItemMapper.MY_EDUCATION)
        7 -> (response as PaginationAPIResponse<*>).mapList(ItemMapper.EXPERIENCE)
        8 -> (response as PersonalInfoEntity).map()
        9 -> (response as ProfileStepsResponse).map()
        10 -> (response as RequiredInfoEntity).map()
        else -> (response as List<WarningEntity>).map {
            it.map()
        }
    }

    companion object {
        val CITIES = ProfileResponseMapper(0)
        val NATIONALITIES = ProfileResponseMapper(1)
        val AREAS = ProfileResponseMapper(2)
        val FIRST_PAGINATED = ProfileResponseMapper(3)
        val SECOND_PAGINATED = ProfileResponseMapper(4)
        val ID_CARD = ProfileResponseMapper(5)
        val THIRD_PAGINATED = ProfileResponseMapper(6)
        val FOURTH_PAGINATED = ProfileResponseMapper(7)
        val PERSONAL_INFO = ProfileResponseMapper(8)
        val PROFILE_STEPS = ProfileResponseMapper(9)
        val REQUIRED_INFO = ProfileResponseMapper(10)
        val WARNINGS = ProfileResponseMapper(11)
    }
}

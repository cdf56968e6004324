/*
 * Converts one item of a paginated response according to kind. Kinds 0 and 1 only cast the item
 * and return it unchanged, kind 2 maps an education entity, and every other kind maps an
 * experience entity.
 */
package app.profile7

import app.hiring.model.CertificateEntity
import app.hiring.model.FavJobEntity
import io.jalroren.data.features.profile.model.ExperienceEntity
import io.jalroren.data.features.profile.model.MyEducationEntity
import io.jalroren.data.features.profile.model.map
import kotlin.jvm.internal.Lambda

class ItemMapper(
    arity: Int,
    val kind: Int
) : Lambda<Any>(arity), (Any) -> Any {
    override fun invoke(item: Any): Any = when (kind) {
        // An item of the wrong type throws ClassCastException.
        0 -> item as CertificateEntity
        1 -> item as FavJobEntity
        2 -> (item as MyEducationEntity).map()
        else -> (item as ExperienceEntity).map()
    }

    companion object {
        @JvmField val PASSTHROUGH = ItemMapper(1, 0)
        @JvmField val PASSTHROUGH_ALT = ItemMapper(1, 1)
        @JvmField val MY_EDUCATION = ItemMapper(1, 2)
        @JvmField val EXPERIENCE = ItemMapper(1, 3)
    }
}

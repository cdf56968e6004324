package app.profile

import app.hiring.model.ExtraValues
import app.hiring.model.FavoriteJob
import io.jalroren.base.model.profile.ExtraValuesView
import io.jalroren.base.model.profile.FavoriteJobView
import io.jalroren.data.features.profile.model.FavoriteJobEntity

/** Maps a favourite job category: server entity to model, and model to the parcelable view. */
class FavoriteJobMapper() {
    /** The injected form (DI: MultiAdapter(EntityMapper(22), 26), the tagged adapter): the mapping needs neither. */
    constructor(entityMapper: Any?, kind: Int) : this()

    fun toModel(entity: FavoriteJobEntity): FavoriteJob =
        FavoriteJob(entity.extraValues?.let { ExtraValues(it.icon) }, entity.id, entity.title, entity.value)

    fun toView(model: FavoriteJob): FavoriteJobView =
        FavoriteJobView(model.extraValues?.let { ExtraValuesView(it.icon) }, model.id, model.title, model.value)
}

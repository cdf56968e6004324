/*
 * Converts a list of entities into mapped values by calling each element's map() extension. The
 * entity type is chosen by a kind fixed at construction, and two shared instances cover both
 * kinds.
 */
package app.melvitia.mapper

import io.reactivex.functions.Function
import io.jalroren.data.features.melvitia.model.AbsentJobEntity
import io.jalroren.data.features.melvitia.model.ReasonEntity
import io.jalroren.data.features.melvitia.model.map

class ListMapper(private val kind: Int) : Function<List<Any>, List<Any?>> {
    override fun apply(source: List<Any>): List<Any?> {
        // Kind 0 reads the input as absent jobs and any other kind as reasons. An empty list
        // yields an empty list.
        return when (kind) {
            0 -> {
                val absentJob = source as List<AbsentJobEntity>
                absentJob.map { entity -> entity.map() }
            }
            else -> {
                val reasons = source as List<ReasonEntity>
                reasons.map { entity -> entity.map() }
            }
        }
    }

    companion object {
        val JOB_MAPPER = ListMapper(0)
        val REASON_MAPPER = ListMapper(1)
    }
}

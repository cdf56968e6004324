/*
 * Converts either a single penalty entity or a list of reason entities into domain models. The
 * type given at construction fixes which one; apply takes an untyped value and casts it to match.
 */
package app.tasks.mapper

import io.jalroren.data.features.tasks.model.ReasonEntity
import io.jalroren.data.features.tasks.model.response.PenaltyEntity
import mapping.Mapper
import models.Penalty
import models.Reason

class PenaltyMapper : Mapper {
    // 0 maps a penalty, any other value maps a list of reasons.
    @JvmField
    val type: Int

    @JvmField
    val dependencies: TasksDependencies

    @Suppress("UNUSED_PARAMETER")
    constructor(dependencies: TasksDependencies, type: Int, unused: Boolean) {
        this.type = type
        this.dependencies = dependencies
    }

    constructor(dependencies: TasksDependencies, type: Int) {
        this.type = type
        this.dependencies = dependencies
    }

    /**
     * A wrong outer type throws ClassCastException at once, but the list cast is unchecked, so a
     * bad element only fails when its id or label is read.
     */
    override fun apply(it: Any): Any {
        return when (type) {
            0 -> {
                it as PenaltyEntity
                Penalty(it.jobId, it.penalty)
            }
            else -> {
                (it as List<ReasonEntity>).map { Reason(it.id, it.label) }
            }
        }
    }
}

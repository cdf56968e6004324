/*
 * Maps either a reasons response to a list of Reason models or a tasks response entity through the
 * shared response mapper, with the type chosen at construction deciding which.
 */
package app.tasks.mapper

import io.jalroren.data.features.tasks.model.response.ReasonsResponse
import io.jalroren.data.features.tasks.model.response.TasksResponseEntity
import mapping.Mapper
import models.Reason

class ReasonsMapper : Mapper {
    // 0 maps a reasons response, any other value maps a tasks response.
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

    override fun apply(it: Any): Any {
        return if (type == 0) {
            it as ReasonsResponse
            it.reasons.map { Reason(it.id, it.label) }
        } else {
            // Delegates entirely to the dependencies' response mapper, so the result type comes
            // from that mapper, not from this class.
            dependencies.responseMapper.map(it as TasksResponseEntity)
        }
    }
}

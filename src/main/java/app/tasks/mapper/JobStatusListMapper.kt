/*
 * Converts a list of job status entities into models by calling each entity's own map extension.
 */
package app.tasks.mapper

import io.jalroren.data.features.tasks.model.JobStatusEntity
import io.jalroren.data.features.tasks.model.map
import mapping.Mapper

object JobStatusListMapper : Mapper {
    override fun apply(it: Any): Any {
        return (it as List<JobStatusEntity>).map { it.map() }
    }
}

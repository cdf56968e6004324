package mappers

import io.jalroren.base.model.tasks.ReasonView
import models.Reason

/** A job category (or any reason value) for the lists: its id and label. */
class JobCategoryMapper {
    fun map(reason: Reason): ReasonView = ReasonView(reason.id, reason.label)
}

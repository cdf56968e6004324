package jobs

import io.jalroren.base.model.tasks.ReasonView
import models.Reason

/** A job category (a reason of type JOB_CATEGORY) to the item the experience form's spinner shows. */
class JobCategoryMapper {
    fun map(reason: Reason): ReasonView = ReasonView(reason.id, reason.label)
}

package experiences

import app.hiring.model.Experience
import app.model.ExperienceView

/** One work experience to the item the experiences list shows. */
object ExperienceMapper {
    /** [experience] is an Experience (a page's items come as a list of Any). */
    fun map(experience: Any): ExperienceView {
        experience as Experience
        @Suppress("UNCHECKED_CAST")
        return ExperienceView(
            experience.actualDuration as List<Any>,
            experience.applicantId,
            experience.duration,
            experience.fromDate,
            experience.id,
            experience.inProgress,
            experience.isMarn,
            experience.jobCategoryId,
            experience.jobCategoryName,
            experience.location,
            experience.toDate
        )
    }
}

/*
 * Adapts ExperienceMapper.map to a Kotlin function type that returns Any.
 */
package experience

import app.hiring.model.Experience
import experiences.ExperienceMapper

object ExperienceEntityMapper : Function1<Experience, Any> {
    override fun invoke(p1: Experience): Any {
        return ExperienceMapper.map(p1)
    }
}

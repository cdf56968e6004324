/*
 * Closes the given activity when invoked; action 0 and every other action code both finish it.
 */
package experience

import io.jalroren.ui.profile.experience.ExperienceInfoActivity

class ExperienceFinishAction internal constructor(
    private val activity: ExperienceInfoActivity,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> activity.finish()
            else -> activity.finish()
        }
    }

}

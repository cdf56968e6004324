/*
 * Closes the given EducationInfoActivity when invoked; mode 0 and any other mode both call finish,
 * so the mode does not change the result.
 */
package education.listeners

import functions.ZeroArgFunction
import io.jalroren.ui.profile.education.education_info.EducationInfoActivity

class FinishActivityAction(private val activity: EducationInfoActivity, private val mode: Int) :
    ZeroArgFunction {
    override fun invoke() {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}

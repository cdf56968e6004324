/*
 * Stores typed text on the education presenter: mode 0 writes placeOfStudy and any other mode
 * writes specialization, both as a String.
 */
package education.listeners

import io.jalroren.ui.profile.education.education_info.EducationInfoActivity
import kotlin.Function1

class TextInputHandler(private val activity: EducationInfoActivity, private val mode: Int) :
    Function1<CharSequence, Unit> {
    override fun invoke(p1: CharSequence) {
        when (mode) {
            0 -> {
                activity.getPresenter().placeOfStudy = p1.toString()
            }
            else -> {
                activity.getPresenter().specialization = p1.toString()
            }
        }
    }
}

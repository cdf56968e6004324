/*
 * Reacts to a checked-state change on the experience form. Action 0 stores the in-progress flag
 * and hides the to-date field while it is checked, and any other action stores isMarn.
 */
package experience

import android.widget.CompoundButton
import io.jalroren.ui.profile.experience.ExperienceInfoActivity
import utils.ViewUtils

class ExperienceCheckedListener internal constructor(
    private val activity: ExperienceInfoActivity,
    private val action: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (action) {
            0 -> {
                activity.presenter.inProgress = isChecked
                val binding = activity.binding!!
                ViewUtils.setVisible(binding.toDate, !isChecked)
            }

            else -> activity.presenter.isMarn = isChecked
        }
    }

}

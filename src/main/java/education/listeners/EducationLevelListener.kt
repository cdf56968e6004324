/*
 * Keeps the chosen education level in the presenter's gender field as one of four fixed strings,
 * and shows the university label and list for every level except high school.
 */
package education.listeners

import android.widget.RadioGroup
import android.widget.RelativeLayout
import io.jalroren.R
import io.jalroren.ui.profile.education.education_info.EducationInfoActivity
import utils.ViewUtils

class EducationLevelListener(private val activity: EducationInfoActivity) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // A checked id outside the four radio buttons stores an empty string and, not being
        // high_school, leaves the university views visible.
        activity.getPresenter().gender = when (checkedId) {
            R.id.high_school -> "HIGH_SCHOOL"
            R.id.diploma -> "DIPLOMA"
            R.id.bacalaureat -> "BACCALAUREATE"
            R.id.higher_studies -> "HIGHER_STUDIES"
            else -> ""
        }
        // A university is only asked for above high school level
        if (checkedId == R.id.high_school) {
            ViewUtils.setVisible(activity.binding!!.universityTextView, false)
            ViewUtils.setVisible(activity.binding!!.universitiesLayout as RelativeLayout, false)
        } else {
            ViewUtils.setVisible(activity.binding!!.universityTextView, true)
            ViewUtils.setVisible(activity.binding!!.universitiesLayout as RelativeLayout, true)
        }
    }
}

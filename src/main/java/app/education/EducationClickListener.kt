/*
 * Handles clicks on the education list screen: type 0 finishes the activity, and every other type
 * opens EducationInfoActivity with an intent that carries no extras.
 */
package app.education

import android.content.Intent
import android.view.View

import io.jalroren.ui.profile.education.education_info.EducationInfoActivity
import io.jalroren.ui.profile.education.my_educations.MyEducationsActivity

class EducationClickListener(
    private val activity: MyEducationsActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // back button
            0 -> {
                activity.finish()
            }

            else -> {
                activity.startActivity(Intent(activity, EducationInfoActivity::class.java))
            }
        }
    }

}

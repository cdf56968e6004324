/*
 * Handles clicks on the experiences list screen. Action 0 closes the activity, and any other
 * action opens ExperienceInfoActivity with a plain intent carrying no extras.
 */
package experience

import android.content.Intent
import android.view.View
import io.jalroren.ui.profile.experience.ExperienceInfoActivity
import io.jalroren.ui.profile.experience.MyExperiencesActivity

class MyExperiencesNavigationClick internal constructor(
    private val activity: MyExperiencesActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
                0 -> activity.finish()
                else -> activity.startActivity(Intent(activity, ExperienceInfoActivity::class.java))
        }
    }

}

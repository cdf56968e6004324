/*
 * Handles taps on the task's action views. Action 0 opens the business profile for the task's
 * business inside the details activity. Any other action value hands the job location to a map
 * search through an ACTION_VIEW intent.
 */
package app.taskdetails3

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.business.ui.BusinessProfileFragment
import app.ui3.BaseActivity
import io.jalroren.base.model.tasks.TaskDetailsView
import io.jalroren.ui.task_details.TaskDetailsActivity

class TaskActionClickListener(
    val task: TaskDetailsView,
    val fragment: TaskDetailsFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val bundle = Bundle()
                // businessId!! throws when the task has no business id.
                bundle.putInt("BUSINESS_ID", task.businessId!!)
                val activity = fragment.requireActivity() as TaskDetailsActivity
                BaseActivity.Companion.addFragment(
                    activity.supportFragmentManager,
                    BusinessProfileFragment(),
                    activity.binding!!.secondary.id,
                    true,
                    bundle
                )
            }

            else -> {
                // Example: entries 10.5 and 20.25 give query=10.5%2C20.25, the two values joined
                // by a URL-encoded comma. jobLocationPoint needs at least two entries.
                val jobLocationsStr = "https://www.google.com/maps/search/?api=1&query=" + task.jobLocationPoint[0] + "%2C" + task.jobLocationPoint[1]
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(jobLocationsStr))
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}

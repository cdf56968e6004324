/*
 * Hosts task details in a single container. On first creation it adds TaskDetailsFragment with the
 * activity's intent extras as its arguments, and on recreation it leaves the restored fragment in
 * place. startTrackingService forwards a task's ID, title and end date to TrackingService under
 * whatever action the caller passes.
 */
package io.jalroren.ui.task_details

import android.content.Intent
import android.os.Bundle
import app.ui3.BaseActivity
import hilt.HiltActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.taskdetails2.TaskDetailsFragment
import io.jalroren.databinding.ActivityTaskDetailsBinding
import io.jalroren.ui.task_details.task_authentication.tracklocation.TrackingService

@AndroidEntryPoint
class TaskDetailsActivity : HiltActivity(injectorId = 25) {

    var binding: ActivityTaskDetailsBinding? = null

    ///////////////////////////////////////////////////////////////////////////
    //"STATICS"
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        /**
         * Reads the activity's binding for the container ID, so it works only after onCreate has
         * inflated it and before onDestroy clears it.
         */
        fun showFragment(
            activity: TaskDetailsActivity,
            fragment: Fragment,
            bundle: Bundle?
        ) {
            BaseActivity.addFragment(
                activity.supportFragmentManager,
                fragment,
                activity.binding!!.container.id,
                false,
                bundle
            )
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // "onCreate"
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskDetailsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The fragment manager restores its fragments after recreation, so adding only when there
        // is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            showFragment(this, TaskDetailsFragment(), intent.extras)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // "Override"
    ///////////////////////////////////////////////////////////////////////////

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }


    fun startTrackingService(
        intentToast: String,
        taskID: Int?,
        JOB_TITLE: String?,
        endDate: String?
    ) {
        val intent = Intent(this@TaskDetailsActivity, TrackingService::class.java)
        // intentToast becomes the action that TrackingService.onStartCommand switches on, such as
        // ACTION_START_LOCATION_SERVICE or ACTION_UPDATE_LOCATION_SERVICE; the extra keys below
        // match the ones the service reads.
        intent.action = intentToast
        intent.putExtra("TASK_ID", taskID)
        intent.putExtra("EndDateTime", endDate)
        intent.putExtra("JOB_TITLE", JOB_TITLE)
        startService(intent)
    }
}

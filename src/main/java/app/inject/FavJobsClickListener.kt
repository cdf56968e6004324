/*
 * Handles clicks on the favorite-jobs screen: type 0 finishes the activity, and any other type
 * opens EditFavJobsActivity on top of it.
 */
package app.inject

import android.content.Intent
import android.view.View
import io.jalroren.ui.profile.fav_jobs.EditFavJobsActivity
import io.jalroren.ui.profile.fav_jobs.FavJobsActivity

class FavJobsClickListener(val activity: FavJobsActivity,val type: Int) :  View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0->activity.finish()
            else->activity.startActivity(
                Intent(activity, EditFavJobsActivity::class.java)
            )
        }
    }
}

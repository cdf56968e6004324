/*
 * Handles the two buttons of the edit-favorites screen. Type 0 closes the activity. Any other type
 * sends the ids of every selected favorite job to updatePreferredJobs through the presenter's
 * repository, running the request on the presenter's io scheduler and delivering results on its ui
 * scheduler.
 */
package app.inject

import android.view.View
import app.profile.mapper.ProfileMapper as JobsRepository
import app.actions.PresenterAction
import app.hiring.model.FavJobEntity
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.profile.fav_jobs.EditFavJobsActivity

class EditFavJobsClickListener(val activity:EditFavJobsActivity,val type: Int) : View.OnClickListener {


    override fun onClick(v: View) {
    when(type){
         0-> activity.finish()
        else-> {
          // E.g. items with ids 3, 5 and 8, of which 3 and 8 are selected, yield [3, 8].
          val selection=  (activity.favJobsAdapter.items as ArrayList<FavJobEntity>).filter { it.isSelected }.map { it.id }
            // With nothing selected no request is made and the screen stays open.
            if (selection.isNotEmpty()) {
                val presenter = activity.presenter
                val service = (presenter.model as JobsRepository).repository
                // PresenterCallback type 6 shows a request error on the view and type 7 toggles
                // its loading state.
                service.api.updatePreferredJobs(selection.toIntArray())
                    .subscribeOn(presenter.ioScheduler)
                    .observeOn(presenter.uiScheduler)
                    .subscribe(
                        CompletableRequestSubscriber(
                            PresenterAction(presenter, 0),
                            IgnoreExceptionLambda.NO_OP_ALT,
                            PresenterCallback(presenter, 6),
                            PresenterCallback(presenter, 7)
                        )
                    )
            }
        }
    }
    }
}

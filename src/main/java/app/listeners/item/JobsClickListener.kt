/*
 * Handles the two buttons of AllJobsFragment: viewType 0 returns to the profile, and any other
 * value saves the selection. Saving reads selectedIds from the AllJobsAdapter on the binding's
 * RecyclerView. When that list is non-empty, the ids are sent as an int array through
 * updatePreferredJobs. The work runs on the presenter's subscribe scheduler, and results arrive on
 * its observe scheduler at the handlers given to CompletableRequestSubscriber. An empty selection
 * sends nothing and shows a failure toast.
 */
package app.listeners.item

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.gateway.LambdaDispatcher
import app.profile.mapper.BanksMapper as ProfileRepository
import app.listeners.item.JobsStateHandler as PresenterCallback
import io.jalroren.R
import io.jalroren.network.CompletableRequestSubscriber

class JobsClickListener(private val fragment: AllJobsFragment, private val viewType: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (viewType) {
            0 -> {
                (fragment.allJobsPresenter.view as AllJobsFragment?)?.openProfile()
            }
            else -> {
                val binding = fragment.binding
                // This throws if the binding is gone or if the list's adapter is not an
                // AllJobsAdapter.
                val adapter = (binding!!.content as RecyclerView).adapter as AllJobsAdapter
                val selectedIdsList = adapter.selectedIds.takeIf { it.isNotEmpty() }

                if (!selectedIdsList.isNullOrEmpty()) {
                    val presenter = fragment.allJobsPresenter
                    val remoteSource = (presenter.repository as ProfileRepository).remoteSource
                    remoteSource.api.updatePreferredJobs(selectedIdsList.toIntArray())
                        .subscribeOn(presenter.subscribeScheduler)
                        .observeOn(presenter.observeScheduler)
                        .subscribe(
                            CompletableRequestSubscriber(
                                LambdaDispatcher(presenter, 8),
                                PresenterCallback(presenter, 4),
                                PresenterCallback(presenter, 5),
                                PresenterCallback(presenter, 6)
                            )
                        )
                } else
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.failed_set_favorite_jobs), Toast.LENGTH_SHORT).show()
            }
        }
    }
}

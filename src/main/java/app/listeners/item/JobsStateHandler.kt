/*
 * Turns the results of the presenter's jobs request into updates of its ProfileFragment view: the
 * job list, an error message or the progress bar. One class serves seven callbacks, and kind
 * decides which one an instance is. Depending on kind, invoke casts p1 to a list, an
 * AppExceptions, a RequestException or a Boolean. Each branch reads owner.view when called and
 * does nothing if it is null.
 */
package app.listeners.item

import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.ViewUtils
import app.hiring.model.FavoriteJob as JobEntity
import app.inject.ProfilePresenter
import app.listeners.item.AllJobsFragment as ProfileFragment
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

/**
 * Callback for the jobs list, error and loading state of [ProfileFragment], chosen by [kind].
 */
class JobsStateHandler(val owner: ProfilePresenter, val kind: Int) : Function1<Any?, Unit> {
    /**
     * A p1 of another type than the branch expects fails its cast. Kinds 1 and 4 behave
     * identically, as do 2 and 5, and 3 and every other value.
     */
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // Each entity is mapped through owner.jobMapper. A new AllJobsAdapter is built on
                // every call from the fragment's current selectedJobs, replacing the adapter the
                // fragment held.
                val list = p1 as List<JobEntity>
                val fragment = owner.view as ProfileFragment?

                fragment?.let { view ->
                    val jobs = list.map { owner.jobMapper.map(it) }
                    val selectedJobs = view.selectedJobs
                    view.allJobsAdapter = AllJobsAdapter(view.requireActivity(), selectedJobs)
                    // The list is submitted before the adapter is attached; on a first submission
                    // the differ takes the list at once, so the items are ready when the
                    // RecyclerView asks for them.
                    view.allJobsAdapter.differ.submitList(jobs, null)
                    // binding!! throws if the fragment's binding is null, so this branch needs a
                    // view that has already been created.
                    val recyclerView = view.binding!!.rvJobs as RecyclerView
                    recyclerView.adapter = view.allJobsAdapter
                    recyclerView.layoutManager = LinearLayoutManager(
                        view.activity,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                }
            }
            1 -> {
                val exceptions = p1 as AppExceptions
                val fragment = owner.view as ProfileFragment?

                fragment?.let { view ->
                    val errorMessage = exceptions.message
                        ?: ErrorHandler.getErrorMessage(exceptions, owner.stringProvider)
                    view.showError(errorMessage)
                }
            }
            2 -> {
                val exception = p1 as RequestException
                val fragment = owner.view as ProfileFragment?

                fragment?.let { view ->
                    val errorMessage = ErrorHandler.getErrorMessage(exception, owner.stringProvider)
                    view.showError(errorMessage)
                }

            }
            3 -> {
                val isLoading = p1 as Boolean
                val fragment = owner.view as ProfileFragment?

                fragment?.let { view ->
                    ViewUtils.setVisible(view.binding!!.progressBar as ProgressBar, isLoading)

                }
            }
            4 -> {
                val exceptions = p1 as AppExceptions
                val fragment = owner.view as ProfileFragment?

                fragment?.let { view ->
                    val errorMessage = exceptions.message
                        ?: ErrorHandler.getErrorMessage(exceptions, owner.stringProvider)
                    view.showError(errorMessage)
                }
            }
            5 -> {
                val exception = p1 as RequestException
                val fragment = owner.view as ProfileFragment?

                fragment?.let { view ->
                    val errorMessage = ErrorHandler.getErrorMessage(exception, owner.stringProvider)
                    view.showError(errorMessage)
                }

            }
            else -> {
                val isLoading = p1 as Boolean
                val fragment = owner.view as ProfileFragment?

                fragment?.let { view ->
                    ViewUtils.setVisible(view.binding!!.progressBar as ProgressBar, isLoading)
                }
            }
        }

    }

}

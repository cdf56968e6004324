package app.business.ui

import J8.y_2
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.f_2
import app.gallery.WorkplaceImagesFragment
import app.listeners.item.FavoriteJobsAdapter
import app.listeners.item.PreferredJobsFragment
import app.login.ScreenPresenter
import app.mapping.TaggedAdapter
import app.ui3.JobListFragment as BaseDialogFragment
import app.views.visible
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.task_details.TaskDetailsActivity
import models.BusinessProfile

/**
 * i fixes what model must be: 0 a BusinessProfile, 1 an AppExceptions, 2 a RequestException,
 * anything else a Boolean busy flag. A wrong type throws ClassCastException, and every branch does
 * nothing once presenter.view is null.
 */
class BusinessProfileStateHandler(private val presenter: ScreenPresenter, private val i: Int) :
    (Any?) -> Unit {

    override fun invoke(model: Any?) {


        when (i) {
            0 -> {
                val businessProfile = model as BusinessProfile

                val view = presenter.view.let { it }
                view?.let {
                    val favoriteJobsAdapter = presenter.state.let { it }
                    // roles
                    val preferredJobsList = businessProfile.favoriteJobs?.let { jobs ->
                        val list = ArrayList<Parcelable>(jobs.size)
                        for (job in jobs) {
                            // jobsMapper must be a TaggedAdapter or this cast throws; jobs are
                            // mapped in their original order.
                            list.add((favoriteJobsAdapter.jobsMapper as TaggedAdapter).toUiModel(job))
                        }
                        list
                    }

                    with(it) {
                        // binding!! throws if the fragment's view was destroyed before this state
                        // arrived.
                        with(binding!!) {

                            // properties
                            website.text = businessProfile.website
                            displayTitle.text = businessProfile.displayTitle
                            description.text = businessProfile.description


                            // images
                            businessProfile.coverImage?.let { path ->
                                y_2.d().g(
                                    path
                                ).run {
                                    b(R.drawable.placeholder)
                                    // flags written straight into the request creator and its request data
                                    c = true
                                    b.e = true
                                    b.f = Gravity.CENTER
                                    e(binding!!.coverImage)
                                }
                            }

                            businessProfile.image?.let { path ->

                                y_2.d().g(
                                    path
                                ).run {
                                    g(jc.a_2())
                                    b(R.drawable.placeholder)
                                    e(binding!!.image)
                                }
                            }

                            // Create and initialize a Bundle object
                            businessProfile.businessImages?.let { list ->
                                // Create and initialize a Bundle object
                                val bundle = Bundle()

                                // Create and initialize an ArrayList of Strings
                                val urlList = ArrayList<String>()
                                // Copied into an ArrayList because putStringArrayList requires
                                // that type; an empty businessImages list still adds the images
                                // fragment.
                                list.forEach {
                                    urlList.add(it)

                                }

                                // Add the ArrayList to the Bundle
                                bundle.putStringArrayList("IMAGES_URLS", urlList)

                                // Add the fragment to the container using the child fragment manager
                                (view.requireActivity() as TaskDetailsActivity).addFragment(
                                    view.childFragmentManager,
                                    WorkplaceImagesFragment(),
                                    imagesContainer.id,
                                    false,
                                    bundle
                                )
                            }


                            // Skipped only when favoriteJobs is null; an empty list still adds the
                            // fragment with no jobs. The activity must be a TaskDetailsActivity or
                            // the cast throws.
                            if (preferredJobsList != null) {

                                val bundle = Bundle()
                                bundle.putParcelableArrayList(
                                    "PreferredJobsListKey",
                                    preferredJobsList
                                )
                                bundle.putBoolean("ShowEdit", false)

                                (view.requireActivity() as TaskDetailsActivity).addFragment(
                                    view.childFragmentManager,
                                    PreferredJobsFragment(),
                                    preferredJobsContainer.id,
                                    false,
                                    bundle
                                )
                            }


                            // TODO EXTRACT COMMON LOGIC
                            businessProfile.branchesNames?.let { strings ->

                                // init adapter
                                view.branchesAdapter = FavoriteJobsAdapter(2)

                                // set adapter

                                branchesRecyclerView.adapter = view.branchesAdapter

                                // set layout manager
                                branchesRecyclerView.layoutManager =
                                    LinearLayoutManager(view.activity)


                                // dispatch update
                                (view.branchesAdapter.differ as f_2<String>).b(strings, null)

                            }
                        }
                    }
                }

            }

            // error
            1 -> {
                val errors = model as AppExceptions

                val view = presenter.view


                // state
                view?.let {

                    // The exception's own message wins; only when it is null is text built through
                    // ErrorHandler. The lambda is invoked immediately, so the fallback is computed
                    // only when needed.
                    val error = errors.message ?: {
                        presenter.stringProvider.let { provider ->
                            ErrorHandler.getErrorMessage(errors, provider)
                        }
                    }()
                    // Reading resources requires the fragment to be attached; a detached view
                    // throws here.
                    val titleWarn = it.resources.getString(R.string.error)

                    BaseDialogFragment.showErrorDialog(
                        fragment = it,
                        title = titleWarn,
                        errorContent = error
                    )
                }

            }

            // error
            2 -> {
                val errors = model as RequestException
                val view = presenter.view

                // state
                view?.let {

                    // A RequestException's own message is never consulted here; the text always
                    // comes from ErrorHandler.
                    val error = presenter.stringProvider.let { provider ->
                        ErrorHandler.getErrorMessage(errors, provider)
                    }
                    val titleWarn = it.resources.getString(R.string.error)

                    BaseDialogFragment.showErrorDialog(
                        fragment = it,
                        title = titleWarn,
                        errorContent = error
                    )
                }

            }

            // busy
            else -> {
                // A non-Boolean model throws here, before the view is checked.
                val isBusy = model as Boolean
                // view
                val view = presenter.view
                // state
                view?.let {
                    with(it) {
                        with(binding!!) {
                            // show progress bar
                            loadingProgressBar.visible(isBusy)

                        }
                    }
                }
            }


        }

    }

}

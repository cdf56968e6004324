/*
 * Applies presenter results to the business profile screen, with the branch fixed by the
 * constructor code i. Code 0 renders a BusinessProfile, codes 1 and 2 show an error dialog for
 * AppExceptions or RequestException, and any other value shows or hides the loading indicator from
 * a Boolean. Each branch casts the untyped model to the type it expects, so a mismatched model
 * throws ClassCastException. Every branch reads presenter.view as a BusinessProfileFragment and
 * skips its work when that view is null. Images load through Picasso, and the gallery and
 * preferred jobs are shown as child fragments.
 */
package app.business.ui

import com.squareup.picasso.Picasso
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.AsyncListDiffer
import app.gallery.WorkplaceImagesFragment
import app.listeners.item.FavoriteJobsAdapter
import app.listeners.item.PreferredJobsFragment
import app.login.ScreenPresenter
import app.business.navigation.BusinessNavigator
import app.errors.StringProvider
import app.hiring.model.FavoriteJob
import app.image2.CropCircleTransformation
import app.ui3.BaseActivity
import app.ui3.JobListFragment as BaseDialogFragment
import utils.setVisible as visible
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.task_details.TaskDetailsActivity
import models.BusinessProfile

/**
 * Being a (Any?) -> Unit, an instance can be passed wherever a plain callback is expected; i
 * decides the branch for every call.
 */
class BusinessProfileStateHandler(private val presenter: ScreenPresenter, private val i: Int) :
    (Any?) -> Unit {

    override fun invoke(model: Any?) {


        when (i) {
            0 -> {
                // Profile case: model must be a BusinessProfile.
                val businessProfile = model as BusinessProfile

                val view = presenter.view.let { it as BusinessProfileFragment? }
                view?.let {
                    // presenter.state must be a BusinessNavigator; only its jobsMapper is used, to
                    // turn each favorite job into a Parcelable for the bundle below.
                    val favoriteJobsAdapter = presenter.state.let { it as BusinessNavigator }
                    // roles
                    val preferredJobsList = businessProfile.favoriteJobs?.let { jobs ->
                        val list = ArrayList<Parcelable>(jobs.size)
                        // Keeps the order of favoriteJobs, and every element must be a
                        // FavoriteJob. A null favoriteJobs leaves preferredJobsList null, which
                        // skips the preferred jobs fragment.
                        for (job in jobs) {
                            list.add(favoriteJobsAdapter.jobsMapper.toView(job as FavoriteJob))
                        }
                        list
                    }

                    with(it) {
                        // binding is only set in onCreateView, so this throws if the fragment's
                        // view has not been inflated yet.
                        with(binding!!) {

                            // properties
                            website.text = businessProfile.website
                            displayTitle.text = businessProfile.displayTitle
                            description.text = businessProfile.description


                            // images
                            businessProfile.coverImage?.let { path ->
                                Picasso.get().load(
                                    path
                                ).run {
                                    // A failed load shows the placeholder; when coverImage is null
                                    // no request is made and the view keeps what it already
                                    // showed.
                                    error(R.drawable.placeholder)
                                    // flags written straight into the request creator and its request data
                                    fit()
                                    // Picasso's centerCrop needs a target size, which fit()
                                    // supplies, so fit() has to come first.
                                    centerCrop(Gravity.CENTER)
                                    // into() starts the request, so it has to come after every
                                    // option above.
                                    into(binding!!.coverImage)
                                }
                            }

                            businessProfile.image?.let { path ->

                                Picasso.get().load(
                                    path
                                ).run {
                                    // The profile image is cropped to a circle and is neither fit
                                    // nor center-cropped, unlike the cover.
                                    transform(CropCircleTransformation())
                                    error(R.drawable.placeholder)
                                    into(binding!!.image)
                                }
                            }

                            // Create and initialize a Bundle object
                            businessProfile.businessImages?.let { list ->
                                // Create and initialize a Bundle object
                                val bundle = Bundle()

                                // Create and initialize an ArrayList of Strings
                                val urlList = ArrayList<String>()
                                // The URLs are copied into an ArrayList because putStringArrayList
                                // accepts only that type; order is kept.
                                list.forEach {
                                    urlList.add(it)

                                }

                                // Add the ArrayList to the Bundle
                                bundle.putStringArrayList("IMAGES_URLS", urlList)

                                // Add the fragment to the container using the child fragment manager
                                BaseActivity.addFragment(
                                    view.childFragmentManager,
                                    WorkplaceImagesFragment(),
                                    imagesContainer.id,
                                    false,
                                    bundle
                                )
                            }


                            // An empty favoriteJobs still adds the fragment with an empty list;
                            // only a null one skips it.
                            if (preferredJobsList != null) {

                                val bundle = Bundle()
                                bundle.putParcelableArrayList(
                                    "PreferredJobsListKey",
                                    preferredJobsList
                                )
                                // The jobs list goes under PreferredJobsListKey, and ShowEdit is
                                // passed as false.
                                bundle.putBoolean("ShowEdit", false)

                                BaseActivity.addFragment(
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
                                (view.branchesAdapter.items as AsyncListDiffer<String>).submitList(strings, null)

                            }
                        }
                    }
                }

            }

            // error
            1 -> {
                // Error case: model must be AppExceptions.
                val errors = model as AppExceptions

                val view = presenter.view as BusinessProfileFragment?


                // state
                view?.let {

                    // The lambda runs only when message is null, so the StringProvider cast and
                    // ErrorHandler are reached only then; an exception whose message is "Timeout"
                    // shows "Timeout" unchanged.
                    val error = errors.message ?: {
                        (presenter.stringProvider as StringProvider).let { provider ->
                            ErrorHandler.getErrorMessage(errors, provider)
                        }
                    }()
                    val titleWarn = it.resources.getString(R.string.error)

                    // BaseDialogFragment is JobListFragment, imported under an alias.
                    BaseDialogFragment.showErrorDialog(
                        fragment = it,
                        title = titleWarn,
                        message = error
                    )
                }

            }

            // error
            2 -> {
                // Same dialog as the previous branch, but the text always comes from ErrorHandler
                // and the exception's own message is never read.
                val errors = model as RequestException
                val view = presenter.view as BusinessProfileFragment?

                // state
                view?.let {

                    // presenter.stringProvider must be a StringProvider, such as
                    // AndroidResourceProvider, or the cast throws.
                    val error = (presenter.stringProvider as StringProvider).let { provider ->
                        ErrorHandler.getErrorMessage(errors, provider)
                    }
                    val titleWarn = it.resources.getString(R.string.error)

                    BaseDialogFragment.showErrorDialog(
                        fragment = it,
                        title = titleWarn,
                        message = error
                    )
                }

            }

            // busy
            else -> {
                // Every i other than 0, 1 or 2 lands here, so model must be a Boolean; invoking
                // with true passes true to setVisible on loadingProgressBar.
                val isBusy = model as Boolean
                // view
                val view = presenter.view as BusinessProfileFragment?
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

/*
 * Lists the user's preferred jobs and reloads them on each resume by calling the repository API
 * straight from the activity, reusing the presenter's schedulers and callbacks. onCreate inflates
 * RecyclerLayoutBinding, fills the header from intent extras and attaches a FavoriteJobsAdapter
 * that starts with an empty list. The request built in onResume runs on presenter.ioScheduler and
 * is observed on presenter.uiScheduler. It is handed to a SingleRequestSubscriber built from
 * PresenterCallback instances and a no-op handler. showFavJobs swaps in a copy of the list and
 * redraws every row.
 */
package io.jalroren.ui.profile.fav_jobs

import app.base.BasePresenter
import app.binding.RecyclerLayoutBinding
import app.inject.EditFavJobsClickListener
import app.inject.FavJobsView
import app.inject.PresenterCallback
import app.inject.ActivityInjector
import app.inject.ProfilePresenter
import app.inject.IgnoreExceptionLambda
import app.listeners.item.FavoriteJobsAdapter
import components.ComponentManagerHolder
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.PresenterActivity
import app.ui3.BaseActivity.Companion.showDefaultDialog
import app.profile.mapper.ProfileMapper as ProfileRepository
import io.jalroren.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import io.jalroren.network.SingleRequestSubscriber
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import utils.ViewUtils
import androidx.core.content.ContextCompat

class EditFavJobsActivity : PresenterActivity<ProfilePresenter>(), FavJobsView, ComponentManagerHolder {
    /**
     * Non-null from onCreate until onDestroy; setLoading and the header setup read it with !!, so
     * they throw outside that window.
     */
    var binding: RecyclerLayoutBinding? = null

    lateinit var presenter: ProfilePresenter

    lateinit var favJobsAdapter: FavoriteJobsAdapter

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentLock = Object()

    var injected = false

    init {
        // Added in the constructor so it is registered before super.onCreate dispatches context
        // availability.
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter;
    }

    override fun setLoading(isLoading: Boolean) {
        ViewUtils.setVisible(binding!!.progressBar, isLoading)
    }

    override fun showError(errorMessage: String) {
        showDefaultDialog(this, getResources().getString(R.string.error), errorMessage, null)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked creation under componentLock. The volatile field ensures only one
     * ActivityComponentManager is built and published.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerLayoutBinding.inflate(getLayoutInflater())
        setContentView(binding!!.getRoot())
        (binding!!.contentHolder.titleText as AppCompatTextView).text = getString(2132018316)
        (binding!!.contentHolder.subtitleText as AppCompatTextView).text = getIntent().getStringExtra("sub_title")
        // A missing is_completed extra counts as false and picks 2131231111 as the title's left
        // drawable; a missing sub_title leaves the subtitle null.
        val titleImage = if (getIntent().getBooleanExtra("is_completed", false)) 2131231110 else 2131231111
        (binding!!.contentHolder.titleText as AppCompatTextView).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, titleImage), null, null, null)
        (binding!!.contentHolder.icon as AppCompatImageView).setImageResource(2131231145)
        (binding!!.contentHolder.backButton as AppCompatImageButton).setOnClickListener(EditFavJobsClickListener(this, 0))
        binding!!.actionButton.setOnClickListener(EditFavJobsClickListener(this, 1))
        // Starts with an empty list so the RecyclerView shows no rows until showFavJobs supplies
        // data.
        favJobsAdapter = FavoriteJobsAdapter(3).apply { items = ArrayList<Any>() }
        binding!!.recyclerView.setAdapter(favJobsAdapter)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        // Each resume subscribes anew, so returning to the screen refetches the list; the
        // presenter's model must be a ProfileRepository or the cast throws ClassCastException.
        super.onResume()
        (presenter.model as ProfileRepository).repository.api.getPreferredJobs(false)
                .subscribeOn(presenter.ioScheduler)
                .observeOn(presenter.uiScheduler)
                .subscribe(SingleRequestSubscriber(PresenterCallback(presenter, 3), IgnoreExceptionLambda.NO_OP, PresenterCallback(presenter, 4), PresenterCallback(presenter, 5)))
    }

    override fun showFavJobs(favJobs: List<Any>) {
        // Copies into a new ArrayList, so later changes to the caller's list do not reach the
        // adapter; notifyDataSetChanged then rebinds every row because no diff is computed.
        favJobsAdapter.items = ArrayList(favJobs)
        favJobsAdapter.notifyDataSetChanged()
    }

}

/*
 * Shows the user's preferred jobs on the RecyclerLayoutBinding screen, loaded through the
 * presenter. onCreate fills the header from intent extras and wires the back and action buttons to
 * FavJobsClickListener. It also attaches a TypedLambdaRecyclerAdapter with a vertical layout
 * manager. Every onResume calls presenter.loadFirstPage. showFavJobs passes lists to the adapter's
 * differ instead of redrawing all rows.
 */
package io.jalroren.ui.profile.fav_jobs

import app.base.BasePresenter
import app.binding.RecyclerLayoutBinding
import app.callbacks.BindingLambda
import app.inject.FavJobsClickListener
import app.inject.FavJobsView
import app.inject.ActivityInjector
import app.inject.ProfilePresenter
import app.inject.JobItemLambda
import components.ComponentManagerHolder
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui3.TypedLambdaRecyclerAdapter as LambdaRecyclerAdapter
import app.ui3.PresenterActivity
import app.ui3.BaseActivity.Companion.showDefaultDialog
import io.jalroren.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import utils.ViewUtils
import androidx.core.content.ContextCompat

class FavJobsActivity : PresenterActivity<ProfilePresenter>(), FavJobsView, ComponentManagerHolder {
    /**
     * Valid only between onCreate and onDestroy; setLoading reads it with !! and throws outside
     * that window.
     */
    var binding: RecyclerLayoutBinding? = null

    lateinit var presenter: ProfilePresenter

    lateinit var favJobsAdapter: LambdaRecyclerAdapter<Any, ViewBinding?>

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentLock = Object()

    var injected = false

    init {
        // Registered in the constructor so the listener exists before super.onCreate dispatches
        // context availability.
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter;
    }

    override fun setLoading(isLoading: Boolean) {
        ViewUtils.setVisible(binding!!.progressBar, isLoading)
    }

    override fun showFavJobs(favJobs: List<Any>) {
        // Replaces the list through the adapter's differ, with null as the second argument, rather
        // than calling notifyDataSetChanged.
        favJobsAdapter.differ.submitList(favJobs, null)
    }

    override fun showError(errorMessage: String) {
        showDefaultDialog(this, getResources().getString(R.string.error), errorMessage, null)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun showEmpty() {
    }

    /**
     * Double-checked creation. The volatile field plus componentLock guarantee a single
     * ActivityComponentManager across threads.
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
        // Without the is_completed extra the flag is false and 2131231111 becomes the title's left
        // drawable; a missing sub_title leaves the subtitle null.
        val titleImage = if (getIntent().getBooleanExtra("is_completed", false)) 2131231110 else 2131231111
        (binding!!.contentHolder.titleText as AppCompatTextView).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, titleImage), null, null, null)
        (binding!!.contentHolder.icon as AppCompatImageView).setImageResource(2131231145)
        (binding!!.contentHolder.backButton as AppCompatImageButton).setOnClickListener(FavJobsClickListener(this, 0))
        binding!!.actionButton.setOnClickListener(FavJobsClickListener(this, 1))
        // The adapter must be built here, before any showFavJobs call, because showFavJobs reads
        // the lateinit field and throws if it is still unset.
        favJobsAdapter = LambdaRecyclerAdapter<Any, ViewBinding?>(
                JobItemLambda.FACTORY, JobItemLambda.NO_OP_CALLBACK, BindingLambda(
                this, 1)
        )
        binding!!.recyclerView.setAdapter(favJobsAdapter)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // loadFirstPage runs on every resume, so each return to the screen asks again for the
        // first page.
        presenter.loadFirstPage()
    }

}

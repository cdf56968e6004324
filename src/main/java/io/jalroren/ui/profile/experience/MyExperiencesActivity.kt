/*
 * Shows the user's experiences as a paged list driven by an injected ExperiencePresenter. onCreate
 * finds each required child of the inflated layout in a fixed order and builds
 * ChooseMultiTaskBinding from them. It then fills the header from intent extras and attaches the
 * adapter, a vertical LinearLayoutManager and the PaginationScrollListener to the RecyclerView.
 * Each onResume resets the presenter to page 1 and starts a load, after which the presenter drives
 * the screen through ExperienceView methods such as setLoading, showExperiences, showEmpty and
 * showContent. Those methods read binding with !!, so they only work between a successful onCreate
 * and onDestroy, which clears it.
 */
package io.jalroren.ui.profile.experience

import app.base.BasePresenter
import app.education.ActionRunner
import app.ui3.LambdaRecyclerAdapter
import app.ui3.PresenterActivity
import base.showDefaultDialog
import multitask.ChooseMultiTaskBinding
import app.callbacks.ActionLambda
import app.callbacks.BindingLambda
import components.ComponentManagerHolder
import experience.ExperiencePresenter
import experience.ExperienceView
import experience.ExperienceViewHolderFactory
import experience.MyExperiencesNavigationClick
import androidx.core.content.ContextCompat
import app.attendance.AttendanceRepository as HeaderBinding
import io.jalroren.R
import app.intro.ContextAvailableCallback
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.errors.PaginationScrollListener
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import utils.ViewUtils

class MyExperiencesActivity : PresenterActivity<ExperiencePresenter>(), ExperienceView, ComponentManagerHolder {
    /**
     * Set at the end of a successful onCreate and cleared in onDestroy; any !! read outside that
     * window throws NullPointerException.
     */
    var binding: ChooseMultiTaskBinding? = null

    /**
     * lateinit: onCreate reads its pageSize and onResume loads through it, so it must be assigned
     * before onCreate's body runs or UninitializedPropertyAccessException is thrown.
     */
    lateinit var presenter: ExperiencePresenter

    lateinit var experiencesAdapter: LambdaRecyclerAdapter

    lateinit var pagination: PaginationScrollListener

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentLock = Object()

    var injected = false

    init {
        // Registered from the constructor so the callback is already in place when
        // ComponentActivity dispatches context availability during super.onCreate.
        addOnContextAvailableListener(ContextAvailableCallback(this, 10))
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter;
    }

    override fun setLoading(isLoading: Boolean) {
        ViewUtils.setVisible(binding!!.progressBar as ProgressBar, isLoading)
    }

    override fun showError(errorMessage: String) {
        showDefaultDialog(this, getResources().getString(R.string.error), errorMessage, null)
    }

    override fun onAdded() {
    }

    override fun onUpdated() {
    }

    override fun onDeleted() {
    }

    override fun onFinished() {
    }

    override fun onDialog(title: String?, message: String?, positiveButtonTitle: String?, hasNegativeButton: Boolean?, isCancelable: Boolean?) {
    }

    /**
     * Passes super's factory to Hilt's activity factory, so ViewModel creation goes through Hilt
     * with the default factory as its delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun setLoadingMore() {
        pagination.finished = true
    }

    override fun showExperiences(educations: List<Any>) {
        experiencesAdapter.differ.submitList(educations, null)
    }

    /**
     * showEmpty and showContent give emptyView and recyclerView opposite visibility, so each call
     * leaves one of them shown and the other hidden.
     */
    override fun showEmpty() {
        ViewUtils.setVisible(binding!!.emptyView as CardView, true)
        ViewUtils.setVisible(binding!!.recyclerView as RecyclerView, false)
    }

    override fun showContent() {
        ViewUtils.setVisible(binding!!.emptyView as CardView, false)
        ViewUtils.setVisible(binding!!.recyclerView as RecyclerView, true)
    }

    override fun showOptions(options: ArrayList<Any>?, selectedIndex: Int?) {
    }

    override fun generatedComponent(): Any {
        // Double-checked creation. The field is @Volatile and rechecked under componentLock, so
        // concurrent callers share one ActivityComponentManager.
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
        // Views are looked up by hand; the first missing one is reported by its resource name.
        val view = getLayoutInflater().inflate(2131558451, null, false)
        // missingId is moved to each ID just before that ID is looked up, so when a lookup returns
        // null the throw below names that view; for example, if the progress bar is absent,
        // missingId is still 2131363046 when control falls through.
        var missingId = 2131361910
        val actionButton = ViewUtils.findChildViewById(2131361910, view) as AppCompatButton?
        if (actionButton != null) {
            missingId = 2131362322
            val emptyView = ViewUtils.findChildViewById(2131362322, view) as CardView?
            if (emptyView != null) {
                missingId = 2131363046
                val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar?
                if (progressBar != null) {
                    missingId = 2131363099
                    val recyclerView = ViewUtils.findChildViewById(2131363099, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131363463
                        if (ViewUtils.findChildViewById(2131363463, view) as AppCompatTextView? != null) {
                            missingId = 2131363476
                            val headerView = ViewUtils.findChildViewById(2131363476, view)
                            if (headerView != null) {
                                val header = HeaderBinding.bind(headerView)
                                val layout = view as ConstraintLayout
                                binding = ChooseMultiTaskBinding(layout, actionButton, emptyView, progressBar, recyclerView, header, 2)
                                // Content is set only after every required view was found, so a
                                // layout lacking one never reaches the screen.
                                setContentView(layout)
                                ((binding!!.header as HeaderBinding).titleText as AppCompatTextView).text = getString(2132018234)
                                ((binding!!.header as HeaderBinding).subtitleText as AppCompatTextView).text = getIntent().getStringExtra("sub_title")
                                // A missing is_completed extra counts as false and picks
                                // 2131231111, and the chosen drawable goes to the left of the
                                // title text; a missing sub_title extra leaves the subtitle null.
                                val titleImage = if (getIntent().getBooleanExtra("is_completed", false)) 2131231110 else 2131231111
                                ((binding!!.header as HeaderBinding).titleText as AppCompatTextView).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, titleImage), null, null, null)
                                ((binding!!.header as HeaderBinding).icon as AppCompatImageView).setImageResource(2131231212)
                                ((binding!!.header as HeaderBinding).backButton as AppCompatImageButton).setOnClickListener(MyExperiencesNavigationClick(this, 0))
                                (binding!!.actionButton as AppCompatButton).setOnClickListener(MyExperiencesNavigationClick(this, 1))
                                pagination.visibleThreshold = presenter.pageSize
                                experiencesAdapter = LambdaRecyclerAdapter(
                                        ExperienceViewHolderFactory, ActionLambda(this, 22), BindingLambda(
                                        this, 17)
                                )
                                (binding!!.recyclerView as RecyclerView).setAdapter(experiencesAdapter)
                                (binding!!.recyclerView as RecyclerView).setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
                                // onLoadMore is assigned before the listener is attached on the
                                // next line, so the listener already has its callback when the
                                // first scroll event arrives.
                                pagination.onLoadMore = ActionRunner(this, 4)
                                (binding!!.recyclerView as RecyclerView).addOnScrollListener(pagination)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric missingId
        // into a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Resetting page and pageResult before loadExperiences makes each resume start from page 1
        // with no earlier result; after paging to page 3 and leaving, coming back sets page to 1
        // again.
        presenter.page = 1
        presenter.pageResult = null
        presenter.loadExperiences()
    }

}

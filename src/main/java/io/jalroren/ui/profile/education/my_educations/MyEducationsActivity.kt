/*
 * Shows the user's educations as a paged list in a RecyclerView, under a header whose subtitle and
 * title icon come from the launching intent. onCreate inflates the binding, fills the header,
 * builds the adapter and attaches the injected scroll listener, whose onLoadMore asks the
 * presenter for the next page. onResume resets the presenter to page 1 and clears its stateValue
 * before loading, so each return to the screen starts the list again. The presenter answers
 * through MyEducationsView: showEducations replaces the list and showError opens a dialog, while
 * most other callbacks do nothing.
 */
package io.jalroren.ui.profile.education.my_educations

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BindingLambda
import app.education.CardHolderFactory
import app.education.EducationClickListener
import app.errors.PaginationScrollListener
import app.registration.RegistrationPresenter as MyEducationsPresenter
import dagger.hilt.android.AndroidEntryPoint
import education.listeners.MyEducationsView
import io.jalroren.R
import app.ui3.LambdaRecyclerAdapter
import hilt.HiltPresenterActivity
import app.binding.MyEducationsBinding as ActivityMyEducationsBinding
import base.showDefaultDialog
import javax.inject.Inject

@AndroidEntryPoint
class MyEducationsActivity : HiltPresenterActivity<MyEducationsPresenter>(callbackKind = 8), MyEducationsView {

    /**
     * Nullable so onDestroy can release the views; every binding!! access assumes it runs between
     * onCreate and onDestroy.
     */
    var binding: ActivityMyEducationsBinding? = null

    @Inject
    lateinit var presenter: MyEducationsPresenter

    @Inject
    lateinit var pagination: PaginationScrollListener

    /**
     * Returns the injected instance, so the base class and this activity work with the same
     * presenter.
     */
    override fun createPresenter() = presenter

    override fun showEducations(educations: List<Education>) {
        // Replaces the whole displayed list, so the presenter must pass every item loaded so far
        // and not just the newest page; educationsAdapter must already be set in onCreate, or this
        // lateinit access throws.
        educationsAdapter.differ.submitList(educations, null)
    }

    lateinit var educationsAdapter: LambdaRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyEducationsBinding.inflate(layoutInflater)

        setContentView(binding!!.root)

        binding!!.header.title.text = getString(2132018233)
        // When "sub_title" is absent, getStringExtra returns null and the subtitle shows empty;
        // likewise a missing "is_completed" defaults to false and selects the second drawable.
        binding!!.header.subtitle.text = intent.getStringExtra("sub_title")
        // Icon next to the title depends on whether the education is completed
        binding!!.header.title.setCompoundDrawablesWithIntrinsicBounds(
            androidx.core.content.ContextCompat.getDrawable(
                this,
                if (intent.getBooleanExtra("is_completed", false))
                    2131231110
                else
                    2131231111
            ), null, null, null
        )
        binding!!.header.image.setImageResource(2131231141)
        binding!!.header.backButton.setOnClickListener(EducationClickListener(this, 0))

        binding!!.button.setOnClickListener(EducationClickListener(this, 1))

        pagination.visibleThreshold = presenter.cityId

        educationsAdapter = LambdaRecyclerAdapter(
            CardHolderFactory.INFLATER,
            CardHolderFactory.ITEM_ACTION,
            BindingLambda(this, 16)
        )

        binding!!.recycler.apply {
            adapter = educationsAdapter
            layoutManager = LinearLayoutManager(this@MyEducationsActivity)
            // The callback is set before the listener is attached, so the first scroll event
            // already has something to call.
            pagination.onLoadMore = {
                presenter.loadEducations()
            }
            addOnScrollListener(pagination)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Reload from the first page
        presenter.page = 1
        // onResume also runs right after onCreate, so this is the first load too; clearing
        // stateValue keeps a previous visit's state out of the fresh request.
        presenter.stateValue = null
        presenter.loadEducations()
    }

    override fun showLoading() {
        // no-op
    }

    override fun hideLoading() {
        // no-op
    }

    override fun onDataLoaded(items: ArrayList<Education>?, total: Int?) {
        // no-op
    }

    override fun enableLoadMore() {
        pagination.finished = true
    }

    override fun showEmptyState() {
        // no-op
    }

    override fun hideEmptyState() {
        // no-op
    }

    override fun showError(errorMessage: String) {
        // The title is the localized error string and the body is the presenter's message as
        // given.
        showDefaultDialog(
            resources.getString(R.string.error),
            errorMessage
        )
    }

    override fun showEducationDetails(
        degree: String,
        placeOfStudy: String,
        specialization: String,
        startDate: String?,
        endDate: String?,
        isCompleted: Boolean,
    ) {
        // no-op
    }

    companion object {

        const val DEFAULT_STATE = 0
    }
}

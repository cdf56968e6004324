/*
 * Fragment that shows one filtered page-by-page list of gift cards. onCreateView inflates the
 * layout and builds the binding. setupViews wires the adapter, the layout manager and the
 * scroll-driven paging. presenter and pagination are lateinit and must be assigned before
 * setupViews or createPresenter run. CardsEventHandler later reads binding, pagination and
 * cardsAdapter from here as results come in.
 */
package app.giftcards2

import app.base.BasePresenter
import app.callbacks.ActionLambda
import app.callbacks.BindingLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.LambdaRecyclerAdapter
import app.binding.CardsListBinding as ActivityMyEducationsBinding
import app.inject.ActionFunction
import app.errors.PaginationScrollListener
import utils.ViewUtils

class CardsFragment : BaseFragment<CardsFragment, CardPresenter>() {
    /**
     * createPresenter returns this field, so it must be injected before the base class asks for
     * the presenter.
     */
    lateinit var presenter: CardPresenter
    lateinit var cardsAdapter: LambdaRecyclerAdapter
    lateinit var pagination: PaginationScrollListener
    /**
     * Non-null only between onCreateView and onDestroyView; code reading binding!! expects the
     * view to exist.
     */
    var binding: ActivityMyEducationsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558559, container, false)
        // Each id is stored before its lookup, so the exception at the end names the first view
        // that is missing.
        var missingId = 2131362318
        val emptyView = ViewUtils.findChildViewById(2131362318, view) as LinearLayout?
        if (emptyView != null) {
            missingId = 2131362842
            val recyclerView = ViewUtils.findChildViewById(2131362842, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131363046
                val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar?
                if (progressBar != null) {
                    val root = view as ConstraintLayout
                    binding = ActivityMyEducationsBinding(root, emptyView, recyclerView, progressBar, 7)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding once the view is destroyed while the fragment itself lives on.
        binding = null
    }

    override fun setupViews() {
        // The scroll listener's threshold is set to the page size.
        pagination.visibleThreshold = presenter.pageSize
        cardsAdapter = LambdaRecyclerAdapter(
            CardViewHolderFactory,
            ActionLambda(this, 4),
            BindingLambda(this, 4))
        (binding!!.recyclerView as RecyclerView).let {
            it.adapter = cardsAdapter
            it.layoutManager = LinearLayoutManager(requireContext())
        }
        pagination.let {
            // The load-more callback is installed before the listener is attached to the
            // RecyclerView.
            it.onLoadMore = ActionFunction(this, 15)
            (binding!!.recyclerView as RecyclerView).addOnScrollListener(it)
        }
    }

    override fun createPresenter(): BasePresenter<*> = presenter
}

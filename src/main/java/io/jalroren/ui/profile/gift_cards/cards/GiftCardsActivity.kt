package io.jalroren.ui.profile.gift_cards.cards

import app.base.BasePresenter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.LambdaRecyclerAdapter
import app.ui3.PresenterActivity
import base.ViewHolder
import base.showDefaultDialog
import dagger.hilt.android.AndroidEntryPoint
import extensions.visible
import giftcards.GiftCardItem
import giftcards.GiftCardsPresenter
import giftcards.GiftCardsView
import giftcards.GiftCardsViewHolders
import io.jalroren.R
import io.jalroren.databinding.ActivityGiftCardsBinding
import javax.inject.Inject
import app.errors.PaginationScrollListener

/**
 * Gift card list screen: a horizontal filter row above a vertical card list that asks the
 * presenter for further pages as the user scrolls.
 */
@AndroidEntryPoint
class GiftCardsActivity :
    PresenterActivity(), GiftCardsView {

    private var binding: ActivityGiftCardsBinding? = null

    private lateinit var filterAdapter: LambdaRecyclerAdapter<GiftCardItem>
    private lateinit var cardsAdapter: LambdaRecyclerAdapter<GiftCardItem>

    @Inject
    lateinit var presenter: GiftCardsPresenter

    @Inject
    lateinit var pagination: PaginationScrollListener

    override fun createPresenter(): BasePresenter<*> = presenter

    /* *
     *
     *
     * Presentation level
     *
     *
     * */

    override fun setLoading(show: Boolean) {
        // Needs the binding that onCreate sets; called before onCreate, the !! throws
        // NullPointerException.
        binding!!.progressBar.visible(show)
        // The listener gets the same flag as the spinner, so the two loading states stay in step.
        pagination.setLoading(show)
    }

    override fun showError(errorMessage: String) {
        val title = getString(R.string.error)
        showDefaultDialog(title, errorMessage)
    }

    /* *
     *
     *
     * Views init
     *
     *
     * */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflated = ActivityGiftCardsBinding.inflate(layoutInflater)
        // Stored before the lists and buttons are set up, because those steps read it back through
        // binding!!.
        binding = inflated
        setContentView(inflated.root)

        filterAdapter = LambdaRecyclerAdapter(
            getViewHolderFactory = GiftCardsViewHolders.FILTER,
            onItemClick = ::onFilterClick,
            binder = ::onBindFilter
        )
        with(binding!!.filterList) {
            adapter = filterAdapter
            layoutManager = LinearLayoutManager(
                this@GiftCardsActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
        // The pagination threshold follows the presenter's page size, and it is set before the
        // listener is attached to the card list.
        pagination.visibleThreshold = presenter.pageSize

        cardsAdapter = LambdaRecyclerAdapter(
            getViewHolderFactory = GiftCardsViewHolders.CARD,
            onItemClick = ::onCardClick,
            binder = ::onBindCard
        )
        with(binding!!.cardsList) {
            adapter = cardsAdapter
            layoutManager = LinearLayoutManager(this@GiftCardsActivity)
            // The callback is assigned before the listener is added, so the first scroll event
            // already has a handler.
            pagination.onLoadMore = { presenter.loadNextPage() }
            addOnScrollListener(pagination)
        }

        binding!!.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding!!.searchButton.setOnClickListener { }
        binding!!.addButton.setOnClickListener { }
    }

    /* *
     *
     *
     * Lists button handle
     *
     *
     * */

    private fun onBindFilter(
        vh: ViewHolder<GiftCardItem>,
        holder: GiftCardItem,
        @Suppress("UNUSED_PARAMETER") cursor: Int
    ) {
        vh.bind(holder)
    }

    private fun onFilterClick(
        @Suppress("UNUSED_PARAMETER") vh: ViewHolder<GiftCardItem>,
        item: GiftCardItem,
        @Suppress("UNUSED_PARAMETER") cursor: Int
    ) {
        // The filter item's id is passed as the network id; the holder and position are not used.
        presenter.changeNetwork(networkId = item.id)
    }

    /* *
     *
     *
     * Cards adapter
     *
     *
     * */

    private fun onBindCard(
        @Suppress("UNUSED_PARAMETER") vh: ViewHolder<GiftCardItem>,
        @Suppress("UNUSED_PARAMETER") item: GiftCardItem,
        @Suppress("UNUSED_PARAMETER") state: Int
    ) {
    }

    private fun onCardClick(
        @Suppress("UNUSED_PARAMETER") vh: ViewHolder<GiftCardItem>,
        item: GiftCardItem,
        @Suppress("UNUSED_PARAMETER") state: Int
    ) {
        presenter.selectCard(item)
    }
}

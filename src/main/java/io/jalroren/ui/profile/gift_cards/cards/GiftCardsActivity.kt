/*
 * Builds a gift card list screen with a horizontal filter row and a vertical card list that loads
 * more items as the user scrolls. The two lists are set up in onCreate, each with its own
 * LambdaRecyclerAdapter, click handler and binder. setLoading and showError implement
 * GiftCardsView and act on views from the same binding. Loading state goes both to the progress
 * bar and to the injected PaginationScrollListener, whose threshold comes from presenter.pageSize.
 * Views must be inflated in onCreate before either callback runs, because both dereference binding
 * with !!.
 */
package io.jalroren.ui.profile.gift_cards.cards

import app.base.BasePresenter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.LambdaRecyclerAdapter
import hilt.HiltPresenterActivity
import app.giftcards.GiftCardsClickListener
import base.showDefaultDialog
import dagger.hilt.android.AndroidEntryPoint
import utils.setVisible as visible
import app.giftcards.GiftCardsItemBinder
import app.giftcards.GiftCardsViewModel as GiftCardsPresenter
import giftcards.GiftCardsView
import app.giftcards.ViewHolderFactory as GiftCardsViewHolders
import io.jalroren.R
import io.jalroren.databinding.ActivityGiftCardsBinding
import javax.inject.Inject
import app.errors.PaginationScrollListener
import app.giftcards.GiftCardsItemClickHandler
import app.inject.ActionFunction

@AndroidEntryPoint
class GiftCardsActivity :
    HiltPresenterActivity<GiftCardsPresenter>(injectorId = 3), GiftCardsView {

    /**
     * Null until onCreate inflates the layout; every access uses !!, so a view callback arriving
     * earlier throws NullPointerException.
     */
    var binding: ActivityGiftCardsBinding? = null

    lateinit var filterAdapter: LambdaRecyclerAdapter
    lateinit var cardsAdapter: LambdaRecyclerAdapter

    @Inject
    lateinit var presenter: GiftCardsPresenter

    @Inject
    lateinit var pagination: PaginationScrollListener

    /**
     * Hands the field-injected presenter to the base activity instead of building a new instance.
     */
    override fun createPresenter(): BasePresenter<*> = presenter

    /* *
     *
     *
     * Presentation level
     *
     *
     * */

    override fun setLoading(show: Boolean) {
        binding!!.progressBar.visible(show)
        // Mirrors the flag into the pagination listener so its loading state matches the visible
        // progress bar.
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
        binding = inflated
        // Stored before any view setup below, since each of those lookups goes through binding!!.
        setContentView(inflated.root)

        filterAdapter = LambdaRecyclerAdapter(
            GiftCardsViewHolders.FILTER_FACTORY,
            GiftCardsItemClickHandler(this, 1),
            GiftCardsItemBinder(this, 1)
        )
        with(binding!!.filterList) {
            adapter = filterAdapter
            layoutManager = LinearLayoutManager(
                this@GiftCardsActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
        // Taken from the injected presenter, so injection must be complete here; set before the
        // listener is attached to the card list below.
        pagination.visibleThreshold = presenter.pageSize

        cardsAdapter = LambdaRecyclerAdapter(
            GiftCardsViewHolders.CARD_FACTORY,
            GiftCardsItemClickHandler(this, 0),
            GiftCardsItemBinder(this, 0)
        )
        with(binding!!.cardsList) {
            adapter = cardsAdapter
            layoutManager = LinearLayoutManager(this@GiftCardsActivity)
            // Assigned before addOnScrollListener so the listener already has its load-more action
            // when scrolling starts.
            pagination.onLoadMore = ActionFunction(this@GiftCardsActivity, 2)
            addOnScrollListener(pagination)
        }

        // Routing back through the dispatcher lets any registered back callbacks run instead of
        // finishing directly.
        binding!!.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding!!.searchButton.setOnClickListener(GiftCardsClickListener(this, 1))
        binding!!.addButton.setOnClickListener(GiftCardsClickListener(this, 0))
    }
}

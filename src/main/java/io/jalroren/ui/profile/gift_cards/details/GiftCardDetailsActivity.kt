package io.jalroren.ui.profile.gift_cards.details

import app.base.BasePresenter
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Z_2
import androidx.recyclerview.widget.GridLayoutManager
import app.ui3.LambdaRecyclerAdapter
import app.ui3.PresenterActivity
import base.showDefaultDialog
import dagger.hilt.android.AndroidEntryPoint
import app.giftcard.ui.GiftCardDetailsPresenter
import giftcarddetails.GiftCardDetailsView
import giftcarddetails.PriceViewHolders
import giftcards.GiftCardItem
import app.giftcards.GridItemDecoration
import io.jalroren.R
import io.jalroren.databinding.ActivityGiftCardDetailsBinding
import javax.inject.Inject

/**
 * Details screen for one gift card, with its prices in a three-column grid and an activity result
 * that reports back to the presenter.
 */
@AndroidEntryPoint
class GiftCardDetailsActivity :
    PresenterActivity(), GiftCardDetailsView {

    private var binding: ActivityGiftCardDetailsBinding? = null

    private lateinit var pricesAdapter: LambdaRecyclerAdapter<GiftCardItem>

    @Inject
    lateinit var presenter: GiftCardDetailsPresenter

    /**
     * Registered as a property initializer so registration happens before the activity starts.
     * Only RESULT_OK calls presenter.callback(); any other result code is ignored.
     */
    private val resultLauncher =
        registerForActivityResult(Z_2(4)) { result ->
            if (Activity.RESULT_OK == result.resultCode) presenter.callback()
        }

    override fun createPresenter(): BasePresenter<*> = presenter

    /* *
     *
     *
     * Presentation level
     *
     *
     * */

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

        val inflated = ActivityGiftCardDetailsBinding.inflate(layoutInflater)
        binding = inflated
        setContentView(inflated.root)

        pricesAdapter = LambdaRecyclerAdapter(
            getViewHolderFactory = PriceViewHolders.PRICE,
            onItemClick = { _, item, _ -> presenter.selectPrice(item) },
            binder = { vh, item, _ -> vh.bind(item) }
        )
        with(binding!!.pricesList) {
            adapter = pricesAdapter
            // Three prices per row.
            layoutManager = GridLayoutManager(this@GiftCardDetailsActivity, 3)
            addItemDecoration(GridItemDecoration(0))
        }

        // The binding was set above, so these !! reads cannot fail during onCreate.
        binding!!.actionText.setOnClickListener(::onActionCover)
        binding!!.codesText.setOnClickListener(::onActionCodes)
        binding!!.closeButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding!!.buyButton.setOnClickListener { }
    }

    private fun onActionCover(@Suppress("UNUSED_PARAMETER") v: View) {

    }

    private fun onActionCodes(@Suppress("UNUSED_PARAMETER") v: View) {
    }
}

/*
 * Sets up a gift card details screen with prices in a three-column grid and click listeners on two
 * text views and the buy button, all created in onCreate. The injected presenter is given to the
 * base activity through createPresenter, and errors reach the user as a default dialog in
 * showError. An activity-result launcher is registered as a property, so results of activities
 * started through it return to a MultiDispatchCallback bound to this activity.
 */
package io.jalroren.ui.profile.gift_cards.details

import app.base.BasePresenter
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.ui3.LambdaRecyclerAdapter
import hilt.HiltPresenterActivity
import base.showDefaultDialog
import dagger.hilt.android.AndroidEntryPoint
import app.giftcard.ui.GiftCardDetailsPresenter
import giftcarddetails.GiftCardDetailsView
import app.giftcard.ui.ItemViewHolderFactory as PriceViewHolders
import app.giftcard.ui.GiftCardClickListener
import app.giftcards.GridItemDecoration
import io.jalroren.R
import io.jalroren.databinding.ActivityGiftCardDetailsBinding
import javax.inject.Inject
import app.giftcard.ui.MultiDispatchCallback
import app.callbacks.ActionLambda
import app.callbacks.BindingLambda

@AndroidEntryPoint
class GiftCardDetailsActivity :
    HiltPresenterActivity<GiftCardDetailsPresenter>(injectorId = 5), GiftCardDetailsView {

    /**
     * Null until onCreate inflates the layout; all uses go through !!, so access before then
     * throws.
     */
    var binding: ActivityGiftCardDetailsBinding? = null

    lateinit var pricesAdapter: LambdaRecyclerAdapter

    @Inject
    lateinit var presenter: GiftCardDetailsPresenter

    /**
     * Registration must happen before the activity reaches STARTED, so it runs as a property
     * initializer during construction; the cast gives the callback the ActivityResult type the
     * contract delivers.
     */
    val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiDispatchCallback(this, 0) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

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

        // Assigned before the list is configured; reading this lateinit earlier throws
        // UninitializedPropertyAccessException.
        pricesAdapter = LambdaRecyclerAdapter(
            PriceViewHolders,
            ActionLambda(this, 1),
            BindingLambda(this, 2)
        )
        with(binding!!.pricesList) {
            adapter = pricesAdapter
            // Span count 3 means, for example, seven prices lay out as rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(this@GiftCardDetailsActivity, 3)
            addItemDecoration(GridItemDecoration(0))
        }

        // Each clickable view gets its own GiftCardClickListener instance, built with a different
        // integer.
        binding!!.actionText.setOnClickListener(GiftCardClickListener(this, 0))
        binding!!.codesText.setOnClickListener(GiftCardClickListener(this, 1))
        binding!!.closeButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding!!.buyButton.setOnClickListener(GiftCardClickListener(this, 3))
    }

    private fun onActionCover(@Suppress("UNUSED_PARAMETER") v: View) {

    }

    private fun onActionCodes(@Suppress("UNUSED_PARAMETER") v: View) {
    }
}

/*
 * Handles taps on list items. Kind 0 opens GiftCardDetailsActivity for a GiftCardsView and passes
 * its channelId under the "channel_id" extra. Any other kind makes the tapped GiftCardsFilterView
 * the selected filter, restarts paging and reloads the cards, then refreshes the filter list so
 * the highlight moves.
 */
package app.giftcards

import android.content.Context
import android.content.Intent
import io.jalroren.ui.profile.gift_cards.cards.GiftCardsActivity
import io.jalroren.ui.profile.gift_cards.details.GiftCardDetailsActivity
import kotlin.jvm.internal.Lambda
import app.giftcards3.GiftCardsFilterView
import app.giftcards3.GiftCardsView

class GiftCardsItemClickHandler(
    val activity: GiftCardsActivity,
    val kind: Int
) : Lambda<Any>(2), Function2<Any, Any, Any> {

    override fun invoke(any1: Any, any2: Any): Any {
        when (this.kind) {
            0 -> {
                val card = any2 as GiftCardsView

                val context: Context = this.activity
                val intent = Intent(context, GiftCardDetailsActivity::class.java)
                intent.putExtra("channel_id", card.channelId)
                context.startActivity(intent)
                return Unit
            }
            else -> {
                val filter = any2 as GiftCardsFilterView

                val activity = this.activity
                val presenter = activity.presenter
                presenter.selectedFilter = filter
                // Resetting page to 1 and clearing cardsResult makes the next result start a fresh
                // list instead of appending to the old filter's cards.
                presenter.page = 1
                presenter.cardsResult = null
                presenter.loadGiftCards()

                val pagination = activity.pagination
                // Clearing these flags lets scrolling request pages again after the previous
                // filter reached its last page or failed.
                pagination.isLoading = false
                pagination.isLastPage = false
                pagination.isError = false

                val filterAdapter = activity.filterAdapter
                filterAdapter.notifyDataSetChanged()
                return Unit
            }
        }
    }
}

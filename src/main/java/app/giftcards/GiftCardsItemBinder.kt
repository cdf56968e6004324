/*
 * Binds one row of the gift cards screen, with kind selecting the row type. Kind 0 fills an
 * ItemCardBinding from a GiftCardsView: title, start price, an optional end price and a photo. Any
 * other kind fills a CardBinding from a GiftCardsFilterView and highlights the row when its id
 * matches the presenter's selected filter. The first argument is ignored, the second is the item
 * and the third the CardViewHolder, whose binding must match the kind or the cast throws. Images
 * load asynchronously through Picasso.
 */
package app.giftcards

import app.ui3.CardViewHolder
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.CardBinding
import app.binding.ItemCardBinding
import com.squareup.picasso.Picasso
import io.jalroren.ui.profile.gift_cards.cards.GiftCardsActivity
import kotlin.jvm.internal.Lambda
import app.giftcards3.GiftCardsFilterView
import app.giftcards3.GiftCardsView

class GiftCardsItemBinder(val activity: GiftCardsActivity, val kind: Int) : Lambda<Any>(3), Function3<Any, Any?, Any, Any> {
    override fun invoke(any1: Any, any2: Any?, any3: Any): Any {
        val activity = this.activity

        when (this.kind) {
            0 -> {
                val items = arrayOfNulls<Any>(1)
                val item = any2 as GiftCardsView

                val holder = any3 as CardViewHolder
                val viewBinding = holder.binding as ItemCardBinding

                viewBinding.titleText.text = item.title
                items[0] = item.beginPrice.toString()
                // The same string resource formats both prices, with the price passed as its
                // toString() in a one-element vararg array.
                viewBinding.subtitleText.text = activity.getString(2132018509, *items)

                val itemDiscount = item.endPrice
                val cardDiscountTV = viewBinding.actionText
                val discountTV = viewBinding.valueText

                // INVISIBLE rather than GONE keeps the space reserved, so rows with and without an
                // end price keep the same layout.
                if (itemDiscount != null) {
                    discountTV.visibility = View.VISIBLE
                    cardDiscountTV.visibility = View.VISIBLE
                    discountTV.text = activity.getString(2132018509, itemDiscount.toString())
                } else {
                    discountTV.visibility = View.INVISIBLE
                    cardDiscountTV.visibility = View.INVISIBLE
                }

                Picasso.get().load(item.photo).into(viewBinding.iconImage)
                return Unit
            }
            else -> {
                val filter = any2 as GiftCardsFilterView
                val holder = any3 as CardViewHolder
                val viewBinding = holder.binding as CardBinding
                val layer = viewBinding.imageView

                viewBinding.titleText.text = filter.name
                Picasso.get().load(filter.photo).into(layer)

                val cardsFilter = activity.presenter.selectedFilter

                // When no filter is selected the safe call yields null, so the comparison is false
                // for any non-null id and nothing is highlighted.
                if (filter.id == cardsFilter?.id) {
                    viewBinding.cardView.setCardBackgroundColor(
                        ContextCompat.getColor(activity, 2131100935)
                    )
                    layer.setColorFilter(
                        ContextCompat.getColor(activity, 2131099688),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    // The colour resource used as the selected row's background is reused here as
                    // the unselected icon tint.
                    viewBinding.cardView.setCardBackgroundColor(
                        ContextCompat.getColor(activity, 2131100932)
                    )
                    layer.setColorFilter(
                        ContextCompat.getColor(activity, 2131100935),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                return Unit
            }
        }
    }
}

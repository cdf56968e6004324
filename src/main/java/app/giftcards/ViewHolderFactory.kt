/*
 * Creates view holders for the gift cards screen's two lists. CARD_FACTORY (kind 0) inflates an
 * ItemCardBinding. FILTER_FACTORY (any other kind) inflates the filter layout by hand and builds a
 * CardBinding from its card, image and text children. The second argument is not read. Both paths
 * wrap the binding in a CardViewHolder, which GiftCardsItemBinder later casts back to the matching
 * binding type.
 */
package app.giftcards

import app.ui3.CardViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import app.binding.CardBinding
import app.binding.ItemCardBinding
import kotlin.jvm.internal.Lambda
import utils.ViewUtils

class ViewHolderFactory(arity: Int, val kind: Int) : Lambda<Any>(arity), Function2<Any, Any, Any> {
    companion object {
        @JvmField
        val CARD_FACTORY = ViewHolderFactory(2, 0)

        @JvmField
        val FILTER_FACTORY = ViewHolderFactory(2, 1)
    }

    override operator fun invoke(parent: Any, type: Any): Any {
        when (this.kind) {
            0 -> {
                val parent = parent as ViewGroup
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemCardBinding.inflate(inflater, parent)
                return CardViewHolder(binding)
            }
            else -> {
                val parent = parent as ViewGroup
                val layoutId = 2131558668

                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false so the parent's layout params apply while the RecyclerView
                // stays in charge of attaching the row.
                val inflate = inflater.inflate(layoutId, parent, false)

                val cardId = 2131362056
                // Each required child is looked up by id, and a missing one throws a
                // NullPointerException naming the resource, so a layout without these views fails
                // when the holder is created rather than when it is bound.
                val materialCardView = ViewUtils.findChildViewById(cardId, inflate) as MaterialCardView? ?: let {
                    val resourceName = inflate.resources.getResourceName(cardId)
                    val cause = NullPointerException("Missing required view with ID: ".plus(resourceName))
                    throw cause
                }

                val imageId = 2131362530
                val imageView = ViewUtils.findChildViewById(imageId, inflate) as ImageView? ?: let {
                    val resourceName = inflate.resources.getResourceName(imageId)
                    val cause = NullPointerException("Missing required view with ID: ".plus(resourceName))
                    throw cause
                }

                val textId = 2131362844
                val textView = ViewUtils.findChildViewById(textId, inflate) as AppCompatTextView? ?: let {
                    val resourceName = inflate.resources.getResourceName(textId)
                    val cause = NullPointerException("Missing required view with ID: ".plus(resourceName))
                    throw cause
                }

                // The root must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                val constraintLayout = inflate as ConstraintLayout

                val binding = CardBinding(constraintLayout, materialCardView, imageView, textView)
                return CardViewHolder(binding)
            }
        }
    }
}

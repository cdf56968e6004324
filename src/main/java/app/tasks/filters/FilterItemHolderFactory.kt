/*
 * Supplies the row-creating and paired callbacks for the three filter lists. Kinds 0, 2 and 4
 * inflate a text row into a CardViewHolder for the given parent, and every other kind returns Unit
 * without touching its arguments. The companion keeps one shared instance per kind, which the
 * fragment passes to its adapters.
 */
package app.tasks.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import callbacks.ItemHolderFactory
import io.jalroren.databinding.ItemTextBinding
import app.ui3.CardViewHolder

/**
 * Even kinds create a text item holder for a parent view, odd kinds are no-op item callbacks.
 */
class FilterItemHolderFactory(private val kind: Int) : ItemHolderFactory {
    override fun invoke(parent: Any?, viewType: Any?): Any {
        when (kind) {
            // parent must be a ViewGroup, whose context is used for inflating. viewType is not
            // read.
            0 -> return CardViewHolder(ItemTextBinding.inflate(LayoutInflater.from((parent as ViewGroup).getContext()), parent))
            1 -> {
                return Unit
            }
            2 -> return CardViewHolder(ItemTextBinding.inflate(LayoutInflater.from((parent as ViewGroup).getContext()), parent))
            3 -> {
                return Unit
            }
            4 -> return CardViewHolder(ItemTextBinding.inflate(LayoutInflater.from((parent as ViewGroup).getContext()), parent))
            else -> {
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val createDateHolder = FilterItemHolderFactory(0)

        @JvmField
        val bindDate = FilterItemHolderFactory(1)

        @JvmField
        val createCategoryHolder = FilterItemHolderFactory(2)

        @JvmField
        val bindCategory = FilterItemHolderFactory(3)

        @JvmField
        val createStatusHolder = FilterItemHolderFactory(4)

        @JvmField
        val bindStatus = FilterItemHolderFactory(5)
    }
}

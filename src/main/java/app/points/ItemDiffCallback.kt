package app.points

import androidx.recyclerview.widget.DiffUtil

/**
 * The list differs' item callback, one class for every list (R8 merged them; kind tells the list).
 * Items are compared by equality: the rows' view models are data classes and strings.
 */
class ItemDiffCallback(@JvmField val kind: Int) : DiffUtil.ItemCallback<Any?>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

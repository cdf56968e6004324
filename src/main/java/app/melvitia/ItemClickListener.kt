/*
 * Reacts to a tap on a reason row. Branch 0 records the row's id in the JobRadioAdapter, fires its
 * select listener, checks the tapped button and moves selectedPosition. Every other branch throws.
 */
package app.melvitia

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.core.TaggedHolder
import app.model.reason.ReasonView2

class ItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val item: Any,
    val extra: Any,
    val target: Any,
    val branch: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (branch) {
            0 -> {
                val radioAdapter = adapter as JobRadioAdapter
                val binding = extra as TaggedHolder
                val holder = target as JobViewHolder
                // Inserting at index 0 keeps items newest tap first, and tapping the same row
                // again adds a duplicate id.
                radioAdapter.items.add(0, (item as ReasonView2).id)
                // Runs before selectedPosition changes, so the listener sees the new id at
                // items[0] but still the old position.
                radioAdapter.onSelectListener?.invoke()
                (binding.radioButton as AppCompatRadioButton).isChecked = true
                if (radioAdapter.selectedPosition != holder.absoluteAdapterPosition) {
                    // This only schedules a rebind. By the time it runs, selectedPosition holds
                    // the new row, so the old row binds unchecked.
                    radioAdapter.notifyItemChanged(radioAdapter.selectedPosition)
                    radioAdapter.selectedPosition = holder.absoluteAdapterPosition
                }
                return
            }

            else -> throw IllegalArgumentException("branch $branch")
        }
    }
}

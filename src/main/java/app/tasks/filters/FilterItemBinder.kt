/*
 * Fills a text row of a filter list with its value behind a dash, choosing how to read the item by
 * kind. It clears the row's background on every bind.
 */
package app.tasks.filters

import callbacks.TripleCallback
import io.jalroren.base.model.tasks.JobStatusView
import io.jalroren.base.model.tasks.ReasonView
import io.jalroren.databinding.ItemTextBinding
import app.ui3.CardViewHolder

/**
 * Binds a filter value as "- value" text: 0 dates, 1 job categories, any other value job statuses.
 */
class FilterItemBinder(private val fragment: TaskFiltersFragment, private val kind: Int) : TripleCallback {
    /**
     * position is not read. holder must be a CardViewHolder over ItemTextBinding, or the cast
     * throws.
     */
    override fun invoke(position: Any?, item: Any?, holder: Any?): Any {
        when (this.kind) {
            0 -> {
                // Dates arrive already formatted as strings by the fragment's showDates, so a
                // value such as abc is shown as - abc.
                val str = item as String
                val textView = ((holder as CardViewHolder).binding as ItemTextBinding).textView
                textView.setBackground(null)
                textView.setText("- $str")
            }
            1 -> {
                val reasonView = item as ReasonView
                val textView2 = ((holder as CardViewHolder).binding as ItemTextBinding).textView
                textView2.setBackground(null)
                textView2.setText("- " + reasonView.label)
            }
            else -> {
                val jobStatusView = item as JobStatusView
                val textView3 = ((holder as CardViewHolder).binding as ItemTextBinding).textView
                textView3.setBackground(null)
                textView3.setText("- " + jobStatusView.title)
            }
        }
        // The result is always Unit, so callers get nothing back from binding.
        return Unit
    }
}

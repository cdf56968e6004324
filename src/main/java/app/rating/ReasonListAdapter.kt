/*
 * Shows a list of reasons as checkboxes and records the checked reason ids in selectedReasonsIds.
 * Rows come from differ, whose current list must hold ReasonView items, and each row's checked
 * state is rebuilt from selectedReasonsIds on every bind.
 */
package app.rating

import io.sentry.V0_2 as ReasonItemBinding
import app.points.ItemDiffCallback
import app.reject.RejectListener
import utils.ViewUtils.findChildViewById as findChildView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import io.jalroren.base.model.tasks.ReasonView

class ReasonListAdapter(
        ) :
        RecyclerView.Adapter<LinearViewHolder>() {

    /**
     * Holds the displayed list, which both getItemCount and onBindViewHolder read, so items are
     * supplied through it and not through the adapter.
     */
    @JvmField
    val differ = AsyncListDiffer(this, ItemDiffCallback(16))
    /**
     * A row shows as checked only if its item's id is in this list.
     */
    @JvmField
    val selectedReasonsIds = ArrayList<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinearViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558826, parent, false)
        // If the inflated row has no checkbox, this throws here rather than at bind time.
        val checkbox = findChildView(2131363392, view) as AppCompatCheckBox?
        if (checkbox == null) {
            val resourceName = view.resources.getResourceName(2131363392)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = ReasonItemBinding(5, view as LinearLayout, checkbox)
        return LinearViewHolder(binding)
    }

    /**
     * The old listener is removed before isChecked is set, so restoring the state of a recycled
     * row does not fire the previous row's listener. The new RejectListener, built with this
     * adapter and the current item, is attached only after that.
     */
    override fun onBindViewHolder(holder: LinearViewHolder, position: Int) {
        // Throws ClassCastException if the list holds anything other than ReasonView.
        val reasonItem = differ.currentList[position] as ReasonView
        (holder.binding.checkbox as AppCompatCheckBox).text = reasonItem.label
        (holder.binding.checkbox as AppCompatCheckBox).setOnCheckedChangeListener(null)
        (holder.binding.checkbox as AppCompatCheckBox).isChecked = selectedReasonsIds.contains(reasonItem.id)
        (holder.binding.checkbox as AppCompatCheckBox).setOnCheckedChangeListener(RejectListener(this, reasonItem, 1))
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }
}

/*
 * Shows reasons as single-choice radio rows fed by an AsyncListDiffer. A row binds checked only
 * when its adapter position equals selectedPosition, and each bind attaches an ItemClickListener
 * that changes selectedPosition and items. itemTypes is fixed at 0, so any other value makes every
 * override throw.
 */
package app.melvitia

import io.jalroren.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.TaggedHolder
import app.model.reason.ReasonView2
import app.points.ItemDiffCallback
import utils.ViewUtils

class JobRadioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val itemTypes: Int
    var selectedPosition = 0
    /**
     * Ids of tapped reasons, newest first, filled by ItemClickListener. It may hold duplicates.
     */
    lateinit var items: ArrayList<Int>
        private set
    lateinit var asyncDiffer: AsyncListDiffer<ReasonView2>
        private set
    var onSelectListener: (() -> Unit)? = null
    constructor() : super() {
        itemTypes = 0
        // -1 means nothing is selected, so no row binds checked until the first tap.
        selectedPosition = -1
        items = ArrayList()
        // Row count and row data both come from this differ, so new lists must go through
        // asyncDiffer.submitList.
        asyncDiffer = AsyncListDiffer(this, ItemDiffCallback(12) as DiffUtil.ItemCallback<ReasonView2>)

    }

    override fun getItemCount(): Int {
        return when (itemTypes) {
            0 -> asyncDiffer.currentList.size
            else -> throw IllegalArgumentException("itemTypes $itemTypes")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (itemTypes) {
            0 -> {
                val holder = viewHolder as JobViewHolder
                val item = asyncDiffer.currentList[position]
                // The checked state is recomputed on every bind, so a recycled row never keeps a
                // stale check. The click listener is also rebuilt each bind so it carries this
                // row's item and holder.
                val binding = holder.binding
                (binding.radioButton as AppCompatRadioButton).text = item.title
                (binding.radioButton as AppCompatRadioButton).isChecked = selectedPosition == holder.absoluteAdapterPosition
                (binding.rootLayout as ConstraintLayout).setOnClickListener(ItemClickListener(this, item, binding, holder, 0))
                return
            }

            else -> throw IllegalArgumentException("itemTypes $itemTypes")
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (itemTypes) {
            0 -> {
                val view = LayoutInflater.from(group.context).inflate(R.layout.list_reason_item, group, false)
                // A layout without rb_absent_job fails here with the resource name, instead of
                // failing later on a cast.
                val button = ViewUtils.findChildViewById(R.id.rb_absent_job, view) as AppCompatRadioButton?
                if (button == null) {
                    val resourceName = view.resources.getResourceName(R.id.rb_absent_job)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val layout = view as ConstraintLayout
                JobViewHolder(TaggedHolder(layout, button, layout, 16))
            }
            else -> throw IllegalArgumentException("itemTypes $itemTypes")
        }
    }
}

/*
 * Lists FavoriteJobView rows from an AsyncListDiffer and tracks the selected job ids in
 * selectedIds, which starts with the ids passed in. Each bind draws the row's icon and text,
 * restores the checkbox and background from selectedIds, and attaches an ActionClickListener with
 * viewType 0. That listener flips the row and edits selectedIds directly. JobsClickListener later
 * reads the same selectedIds to save the choice.
 */
package app.listeners.item

import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import utils.setVisible as visibleIf
import app.points.ItemDiffCallback
import io.jalroren.R
import io.jalroren.base.model.profile.FavoriteJobView

class AllJobsAdapter(activity: FragmentActivity, favoriteJobsIds: List<Int>): RecyclerView.Adapter<AllJobsViewHolder>() {

    val context: Context = activity
    /**
     * Mutable and shared: ActionClickListener adds and removes ids here, and JobsClickListener
     * sends whatever the list holds.
     */
    val selectedIds: ArrayList<Int> = arrayListOf()
    val differ = AsyncListDiffer(this, ItemDiffCallback(1))
    init {
        // Ids passed in start out selected, so rows for those jobs bind as checked.
        selectedIds.addAll(favoriteJobsIds)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: AllJobsViewHolder, position: Int) {
        // Every item in the differ's list must be a FavoriteJobView, or binding throws
        // ClassCastException.
        val model = differ.currentList[position] as FavoriteJobView
        val imageLink = model.extraValues?.icon
        holder.binding.apply {
            // The icon view is hidden when the link is null or empty, so a recycled row does not
            // keep it visible for a job without an icon.
            if (!imageLink.isNullOrEmpty())
                run {
                    (indicator as AppCompatImageView).visibleIf(true)
                    Picasso.get().load(model.extraValues?.icon).into(indicator as AppCompatImageView)
                }
            else
                (indicator as AppCompatImageView).visibleIf(false)
            (content as AppCompatTextView).text = model.value
            (action as ConstraintLayout).setOnClickListener(ActionClickListener(holder.binding, this@AllJobsAdapter, model, 0))
            // The checked state comes from selectedIds on every bind. Without this, a recycled row
            // would keep the checkbox and background of the job it showed before.
            setupCheckboxState(
                isSelected = selectedIds.contains(model.id),
                context = context,
                binding = holder.binding
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllJobsViewHolder {
        val binding = MultiLayoutBinding.inflateJobItem(LayoutInflater.from(parent.context), parent)
        return AllJobsViewHolder(binding)
    }

    fun setupCheckboxState(isSelected: Boolean, context: Context, binding: MultiLayoutBinding) {
        if (isSelected) {
            (binding.button as AppCompatCheckBox).isChecked = true
            (binding.action as ConstraintLayout).background = ContextCompat.getDrawable(context, R.drawable.item_bg_card_blocked)
        } else {
            (binding.button as AppCompatCheckBox).isChecked = false
            (binding.action as ConstraintLayout).background = ContextCompat.getDrawable(context, R.drawable.item_bg_card_unblocked)
        }
    }

}

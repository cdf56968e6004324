/*
 * Shows a list of task time slots as selectable cards in a RecyclerView. Lists arrive through
 * differ, which diffs them against the current list and updates this adapter, so the item count
 * and every bind read differ.currentList. onCreateViewHolder inflates a card and checks all its
 * child views, and onBindViewHolder fills in the cost, time range and day, then styles the card as
 * selected or not depending on whether the item's id is in selectedIds. Each card gets a new click
 * listener that is given the binding, this adapter and the item.
 */
package app.multitask

import io.jalroren.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.errors.DateFormatter
import app.listeners.item.ActionClickListener
import app.points.ItemDiffCallback
import app.tasks.rating.MultiTaskTimeItemBinding
import androidx.core.content.ContextCompat
import utils.ViewUtils as ViewLookup
import io.jalroren.base.model.tasks.MultiTaskTimeView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class MultiTaskTimeAdapter(val context: Context)
  : RecyclerView.Adapter<MultiTaskTimeViewHolder>() {

  /**
   * AsyncListDiffer computes diffs off the main thread and sends the resulting item changes to
   * this adapter.
   */
  val differ = AsyncListDiffer<MultiTaskTimeView>(this, ItemDiffCallback(8) as DiffUtil.ItemCallback<MultiTaskTimeView>)
  var totalHours = 0f
  var selectedCount = 0
  /**
   * An item counts as selected exactly when its id is in this list; lookups are linear in its
   * size.
   */
  val selectedIds = ArrayList<Any>()
  var selectionListener: ItemSelectionListener<MultiTaskTimeView>? = null

  /**
   * Zero until a list has been submitted to differ.
   */
  override fun getItemCount(): Int = differ.currentList.size

  override fun onBindViewHolder(holder: MultiTaskTimeViewHolder, position: Int) {
    val multiTaskTimeView = differ.currentList[position]
    holder.binding.run {
      (costText as AppCompatTextView).text = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
          .format(multiTaskTimeView.totalCost)
      // When either datetime is empty, the time range and duration texts are cleared.
      if (multiTaskTimeView.startDatetime.isNotEmpty() && multiTaskTimeView.endDatetime.isNotEmpty()) {
        val from = context.resources.getString(R.string.from)
        val fromTime = DateFormatter.format(context, multiTaskTimeView.startDatetime, "hh:mm a")
        val to = context.resources.getString(R.string.to)
        val toTime = DateFormatter.format(context, multiTaskTimeView.endDatetime, "hh:mm a")
        // The result is the from text, start time, to text and end time in parentheses with a
        // space before the closing one, times in 12-hour form with AM/PM.
        val times = "($from $fromTime $to $toTime )"
        (timeRangeText as AppCompatTextView).text = times
        (durationText as AppCompatTextView).text =
            DateFormatter.format(context, multiTaskTimeView.startDatetime, "EEEE") +
                " " + DateFormatter.format(context, multiTaskTimeView.startDatetime, "yyyy/MM/dd")
      } else {
        (timeRangeText as AppCompatTextView).text = ""
        (durationText as AppCompatTextView).text = ""
      }
      (card as ConstraintLayout).setOnClickListener(ActionClickListener(holder.binding,
          this@MultiTaskTimeAdapter, multiTaskTimeView, 3))

      // Both branches set the checkbox, text colours and background, because recycled holders
      // would otherwise keep the previous item's selected look.
      if (selectedIds.contains(multiTaskTimeView.id)) {
        (checkBox as AppCompatCheckBox).isChecked = true
        (costText as AppCompatTextView).setTextColor(ContextCompat.getColor(context, R.color.white))
        (dateText as AppCompatTextView).setTextColor(ContextCompat.getColor(context, R.color.white))
        (selectedBackground as LinearLayout).background = ContextCompat
            .getDrawable(context, R.drawable.multitask_time_select)
      } else {
        (checkBox as AppCompatCheckBox).isChecked = false
        (costText as AppCompatTextView).setTextColor(ContextCompat.getColor(context, R.color.dark))
        (dateText as AppCompatTextView).setTextColor(ContextCompat.getColor(context, R.color.dark))
        (selectedBackground as LinearLayout).background = ContextCompat
            .getDrawable(context, R.drawable.multitask_time_unselect)
      }
    }
  }

  /**
   * Item views are always created this way, so viewType is not consulted.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTaskTimeViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.multi_task_time_item, parent, false)
    // The item layout's root must be a ConstraintLayout; it is passed twice to the binding, as
    // root and as card.
    val card = view as ConstraintLayout

    // Fails when the inflated item layout lacks a required child view
    fun missing(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    // The date text is the view with id title_text.
    val dateText = ViewLookup.findChildViewById(R.id.title_text, view) as AppCompatTextView?
        ?: missing(R.id.title_text)
    val timeRangeText = ViewLookup.findChildViewById(R.id.time_range_text, view) as AppCompatTextView?
        ?: missing(R.id.time_range_text)
    // The divider is only checked for presence and not kept.
    ViewLookup.findChildViewById(R.id.divider, view) ?: missing(R.id.divider)
    // The selection background is the view with id none_task_layout.
    val selectedBackground = ViewLookup.findChildViewById(R.id.none_task_layout, view) as LinearLayout?
        ?: missing(R.id.none_task_layout)
    val costText = ViewLookup.findChildViewById(R.id.cost_text, view) as AppCompatTextView?
        ?: missing(R.id.cost_text)
    val checkBox = ViewLookup.findChildViewById(R.id.check_box, view) as AppCompatCheckBox?
        ?: missing(R.id.check_box)
    val durationText = ViewLookup.findChildViewById(R.id.duration_text, view) as AppCompatTextView?
        ?: missing(R.id.duration_text)

    return MultiTaskTimeViewHolder(MultiTaskTimeItemBinding(card, card, dateText, timeRangeText,
        selectedBackground, costText, checkBox, durationText, 5))
  }

}

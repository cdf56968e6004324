/*
 * Handles clicks for several screens through one listener: onClick casts the three constructor
 * values to the types its viewType branch expects and then acts on them. The selection branches
 * flip a checkbox by hand, swap the row background and add or remove the item in a list held by
 * the adapter. For AllJobsAdapter, that list is what the next bind reads. The date branches update
 * SettingFragment state and then close the dialog that was passed in. A value that does not match
 * its branch throws ClassCastException at click time, not when the listener is built.
 */
package app.listeners.item

import androidx.core.content.ContextCompat
import android.app.Dialog
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MultiLayoutBinding
import app.multitask.MultiTaskTimeAdapter
import app.tasks.list.MultiTypeAdapter
import app.tasks.rating.MultiTaskTimeItemBinding
import io.jalroren.R
import io.jalroren.base.model.profile.FavoriteJobView
import io.jalroren.base.model.tasks.JobStatusView
import io.jalroren.base.model.tasks.MultiTaskTimeView
import io.jalroren.base.model.tasks.ReasonView
import io.jalroren.ui.setting.SettingFragment
import java.text.SimpleDateFormat
import java.util.Date

// viewType selects which click handler runs; the meaning of the three values depends on it
class ActionClickListener(private val viewHolder: Any, private val adapter: Any, private val model: Any, private val viewType: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (viewType) {
            0 -> {
                viewHolder as MultiLayoutBinding
                adapter as AllJobsAdapter

                val checkBox = viewHolder.button as AppCompatCheckBox
                // The click lands on the row layout, not on the checkbox, so the old checked state
                // is read first and the branch inverts it itself.
                val isSelected = checkBox.isChecked
                val selectedItems = adapter.selectedIds
                model as FavoriteJobView

                val itemBg = viewHolder.action as ConstraintLayout
                val context = adapter.context
                if (isSelected) {
                    checkBox.isChecked = false
                    itemBg.background = ContextCompat.getDrawable(context, R.drawable.item_bg_card_unblocked)
                    // On a list of Int, remove drops the id by value, not by index; an id that is
                    // not present leaves the list unchanged.
                    selectedItems.remove(model.id)
                } else {
                    checkBox.isChecked = true
                    itemBg.background = ContextCompat.getDrawable(context, R.drawable.item_bg_card_blocked)
                    // A null id is never added, so such a job can show as checked while staying
                    // out of selectedIds.
                    model.id?.let {
                        selectedItems.add(it)
                    }
                }
            }
            1 -> {
                viewHolder as SettingFragment
                adapter as Date
                model as Dialog

                // The status line is the start_from text, a space, then the date formatted by the
                // fragment's dateFormat; the same formatted string goes to updateJobStatus with 0.
                val setDate = "${viewHolder.resources.getString(R.string.start_from)} ${viewHolder.dateFormat.format(adapter)}"
                val binding = viewHolder.binding!!
                (binding.statusText as AppCompatTextView).text = setDate
                viewHolder.settingPresenter.updateJobStatus(0, viewHolder.dateFormat.format(adapter))
                // The dialog is dismissed only after the text and presenter call, so a throw
                // before it, such as a null binding, leaves the dialog open.
                model.dismiss()
            }
            2 -> {
                viewHolder as SettingFragment
                adapter as SimpleDateFormat
                model as Dialog

                // selectedDate must be set before this branch runs; otherwise the !! throws
                // NullPointerException and the dialog is not dismissed.
                viewHolder.showDatePicker(viewHolder.selectedDate!!, adapter)
                model.dismiss()
            }
            3 -> {
                viewHolder as MultiTaskTimeItemBinding
                adapter as MultiTaskTimeAdapter

                val checkBox = viewHolder.checkBox as AppCompatCheckBox
                val isSelected = checkBox.isChecked
                val selectedItems = adapter.selectedIds
                model as MultiTaskTimeView

                val itemBg = viewHolder.itemLayout as LinearLayout
                val startText = viewHolder.startText as AppCompatTextView
                val durationText = viewHolder.durationText as AppCompatTextView
                val context = adapter.context

                if (isSelected) {
                    checkBox.isChecked = false
                    durationText.setTextColor(ContextCompat.getColor(context, R.color.body11))
                    startText.setTextColor(ContextCompat.getColor(context, R.color.body11))
                    itemBg.background = ContextCompat.getDrawable(context, R.drawable.bg_orng_19)
                    selectedItems.remove(model.id)
                    // Count and total move with the checkbox: selecting an item with totalCost 3
                    // while two items total 5 gives count 3 and total 8, and deselecting it
                    // returns to 2 and 5.
                    adapter.selectedCount -= 1
                    adapter.totalHours -= model.totalCost
                } else {
                    checkBox.isChecked = true
                    durationText.setTextColor(ContextCompat.getColor(context, R.color.white))
                    startText.setTextColor(ContextCompat.getColor(context, R.color.white))
                    itemBg.background = ContextCompat.getDrawable(context, R.drawable.item_bg_card_blocked)
                    selectedItems.add(model.id)
                    adapter.selectedCount += 1
                    adapter.totalHours += model.totalCost
                }

                // This is called after either branch, so the listener always receives the updated
                // pair; nothing is reported when no listener is set.
                adapter.selectionListener?.invoke(adapter.selectedCount, adapter.totalHours)
            }
            6 -> {
                viewHolder as MultiLayoutBinding
                adapter as MultiTypeAdapter

                val checkBox = viewHolder.button as AppCompatCheckBox
                val isSelected = checkBox.isChecked
                @Suppress("UNCHECKED_CAST")
                val selectedItems = adapter.selection as ArrayList<Any>
                model as JobStatusView

                val itemBg = viewHolder.action as ConstraintLayout
                val context = adapter.context as Context
                if (isSelected) {
                    checkBox.isChecked = false
                    itemBg.background = ContextCompat.getDrawable(context, R.drawable.item_bg_card_unblocked)
                    selectedItems.remove(model)
                } else {
                    checkBox.isChecked = true
                    itemBg.background = ContextCompat.getDrawable(context, R.drawable.item_bg_card_blocked)
                    selectedItems.add(model)
                }
            }
            else -> {
                // Every viewType other than 0, 1, 2, 3 and 6 ends here, so callers using any other
                // value must pass a MultiLayoutBinding, a MultiTypeAdapter and a ReasonView.
                viewHolder as MultiLayoutBinding
                adapter as MultiTypeAdapter

                val checkBox = viewHolder.button as AppCompatCheckBox
                val isSelected = checkBox.isChecked
                @Suppress("UNCHECKED_CAST")
                val selectedItems = adapter.selection as ArrayList<Any>
                model as ReasonView

                val itemBg = viewHolder.action as ConstraintLayout
                val context = adapter.context as Context
                if (isSelected) {
                    checkBox.isChecked = false
                    itemBg.background = ContextCompat.getDrawable(context, R.drawable.item_bg_card_unblocked)
                    selectedItems.remove(model)
                } else {
                    checkBox.isChecked = true
                    itemBg.background = ContextCompat.getDrawable(context, R.drawable.item_bg_card_blocked)
                    selectedItems.add(model)
                }
            }
        }
    }
}

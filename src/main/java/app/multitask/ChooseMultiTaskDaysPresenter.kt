/*
 * Reads the task id, the minimum day count and the list of time slots from the fragment's
 * arguments, then fills the fragment's title and list. It builds a MultiTaskTimeAdapter, submits
 * the slots to it and records the adapter's selection count in selectedDays. With null arguments
 * it leaves every field at its default.
 */
package app.multitask

import io.jalroren.R
import app.base.BasePresenter
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.errors.StringProvider
import app.resources.AndroidResourceProvider
import io.jalroren.base.model.tasks.MultiTaskTimeView

class ChooseMultiTaskDaysPresenter(
  private val stringProvider: StringProvider
) : BasePresenter<ChooseMultiTaskDaysFragment>(2) {

  var taskId = 0
  var minAcceptedDays = 0
  var selectedDays = 0
  var title = ""

  override fun onCreate(arguments: Bundle?) {
    if (arguments != null) {
      // getInt returns 0 when the key is absent.
      taskId = arguments.getInt(TASK_ID)
      minAcceptedDays = arguments.getInt(MIN_ACCEPTED_DAYS, 0)

      // stringProvider must be an AndroidResourceProvider, or this cast throws ClassCastException.
      val resourceProvider = stringProvider as AndroidResourceProvider
      // With minAcceptedDays 3 this gives the choose_work_daysOf text, a space, "3", a space, then
      // the day text.
      title = "${resourceProvider.getStringResource(R.string.choose_work_daysOf)} " +
          "$minAcceptedDays ${resourceProvider.getStringResource(R.string.day) }"

      view?.let { fragment ->
        (fragment.binding!!.titleView as AppCompatTextView).text = title
      }


      // When the list is absent, no adapter or layout manager is set on the RecyclerView.
      arguments.getParcelableArrayList<MultiTaskTimeView>(MULTITASK_TIMELIST_KEY)?.let { timeList ->
        view?.let { fragment ->
          val adapter = MultiTaskTimeAdapter(fragment.hostContext)
          adapter.differ.submitList(timeList, null)

          // Only the count is kept; the listener's second argument is ignored.
          val listener = ItemSelectionListener<MultiTaskTimeView> { count, _ -> selectedDays = count }

          adapter.selectionListener = listener

          (fragment.binding!!.recyclerView as RecyclerView).let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(fragment.activity)
          }

        }
      }
    }
  }

  companion object {
    const val TASK_ID = "TASK_ID"
    const val MIN_ACCEPTED_DAYS = "MIN_ACCEPTED_DAYS"
    const val MULTITASK_TIMELIST_KEY = "MultiTaskTimeListKey"
  }
}

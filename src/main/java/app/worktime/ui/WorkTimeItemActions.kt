package app.worktime.ui

import android.view.View
import io.jalroren.R
import io.jalroren.ui.worktime.WorkTimeItem

/*
 * The click handlers of a work-time row as WorkTimeItemClickListener (the compiled form of the row's
 * click listeners) calls them. The row sets the same handlers on its views itself, so each one
 * runs by clicking the view it belongs to.
 */

internal fun WorkTimeItem.Companion.onOkClicked(item: WorkTimeItem) = item.clickChild(R.id.okTextView)

internal fun WorkTimeItem.Companion.onEditClicked(item: WorkTimeItem) = item.clickChild(R.id.customizeTextView)

internal fun WorkTimeItem.Companion.onStartTimeClicked(item: WorkTimeItem) = item.clickChild(R.id.fromOldValue)

internal fun WorkTimeItem.Companion.onEndTimeClicked(item: WorkTimeItem) = item.clickChild(R.id.toNewValue)

internal fun WorkTimeItem.Companion.onPauseClicked(item: WorkTimeItem) = item.clickChild(R.id.cancelCustomizeTextView)

private fun WorkTimeItem.clickChild(id: Int) {
    findViewById<View>(id)!!.performClick()
}

package io.jalroren.ui.worktime

import app.binding.TimePickerBinding

/*
 * The day_time_picker views under the names WorkTimeItem reads them by (its view ids), for the
 * binding slots WorkTimeItem fills: the binding keeps them under layout-neutral names.
 */
internal val TimePickerBinding.actionLinearLayout get() = headerLayout
internal val TimePickerBinding.cancelCustomizeTextView get() = titleText
internal val TimePickerBinding.cancelTextView get() = startTimeText
internal val TimePickerBinding.customizeTextView get() = subtitleText
internal val TimePickerBinding.okTextView get() = valueText
internal val TimePickerBinding.selectTimeLayout get() = pickerLayout
internal val TimePickerBinding.statusTextView get() = repeatText
internal val TimePickerBinding.timesLinearLayout get() = switchLayout

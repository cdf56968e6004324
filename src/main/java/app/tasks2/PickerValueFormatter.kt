package app.tasks2

import android.widget.NumberPicker
import java.util.Locale

/**
 * Shows the extend sheet's picker values as two digits with Latin numerals, whatever the device
 * language: kind 0 the hours picker, 1 the minutes picker.
 */
class PickerValueFormatter(private val kind: Int) : NumberPicker.Formatter {
    override fun format(value: Int): String = String.format(Locale.US, "%02d", value)
}

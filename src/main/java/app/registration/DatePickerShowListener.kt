/*
 * Shows the given date picker dialog on click, and every case index does the same thing.
 */
package app.registration

import android.app.DatePickerDialog
import android.view.View

class DatePickerShowListener(private val datePicker: DatePickerDialog, private val caseIndex: Int): View.OnClickListener {

    override fun onClick(v: View?) {
            when(caseIndex) {
                0-> datePicker.show()
                else-> datePicker.show()
            }
    }
}

/*
 * Formats a date picked in a DatePickerDialog with the given SimpleDateFormat and writes it into
 * one of several screens chosen by a case index. Each branch first stores the text in a field of
 * the screen or its presenter and then shows that same field in a view, so the stored value and
 * the displayed value match.
 */
package app.registration

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.garrivex.ui.GarriVexFragment
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity
import io.jalroren.ui.profile.certificate.CertificateInfoActivity
import io.jalroren.ui.profile.id_card.AddEditIdCardInfoActivity
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity
import java.text.SimpleDateFormat
import java.util.Calendar

// For cases 0-3 source is the Calendar and target the screen to update;
// for case 4 source is the certificate screen and target its date text view.
class DateSelectionListener private constructor(
    private val caseIndex: Int,
    private val source: Any,
    private val formatter: SimpleDateFormat,
    private val target: Any
) : DatePickerDialog.OnDateSetListener {

    /**
     * Fixes the index at 4, which lands in the else branch.
     */
    constructor(activity: CertificateInfoActivity, formatter: SimpleDateFormat, textView: TextView) :
        this(4, activity, formatter, textView)

    /**
     * Indices 0 to 3 match a Calendar source; any other value takes the else branch, and its cast
     * of the source to CertificateInfoActivity then throws.
     */
    constructor(calendar: Calendar, target: Any, formatter: SimpleDateFormat, caseIndex: Int) :
        this(caseIndex, calendar, formatter, target)

    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The picker's month is zero-based, and so is Calendar.MONTH, so the value passes through
        // unchanged: picking March gives month 2.
        when(caseIndex){
            0 -> {
                val activity = target as CompleteRegistrationActivity
                val c = source as Calendar
                // Cases 0 to 3 change the caller's Calendar in place, so the chosen date stays in
                // that object for anything else holding it, and its time-of-day fields keep their
                // earlier values.
                c.apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }
                activity.presenter.placeOfStudy = formatter.format(c.time)
                activity.binding.subtitleView.text = activity.presenter.placeOfStudy
            }

            1 -> {
                val fragment = target as GarriVexFragment
                val c = source as Calendar
                c.set(Calendar.YEAR, year)
                c.set(Calendar.MONTH, month)
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                fragment.expirationDate = formatter.format(c.time)
                fragment.binding!!.dateView.text = fragment.expirationDate
            }

            2-> {
                val activity = target as AddEditIdCardInfoActivity
                val c = source as Calendar
                c.set(Calendar.YEAR, year)
                c.set(Calendar.MONTH, month)
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                activity.expiryDate = formatter.format(c.time)
                activity.binding!!.dateView.setText(activity.expiryDate)


            }

            3-> {
                val activity = target as BankAndNationalIDActivity
                val c = source as Calendar
                c.set(Calendar.YEAR, year)
                c.set(Calendar.MONTH, month)
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                activity.expiryDate = formatter.format(c.time)
                activity.binding!!.dateView.text = activity.expiryDate
            }

            else -> {
                val activity = source as CertificateInfoActivity
                val textView = target as TextView
                // A fresh Calendar starts at the current moment, so only the year, month and day
                // come from the picker and the other fields hold the current time.
                val myCalendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }
                activity.presenter.expirationDate = formatter.format(myCalendar.time)
                textView.text = activity.presenter.expirationDate
            }
        }

    }
}

/*
 * Handles buttons on the bottom dialogs that the settings screen opens, with constraintSet fixed
 * at construction choosing the action. Code 0 sets the status text and sends a job status update,
 * 1 opens the fragment's date picker a week ahead, and 2 builds and shows a date picker dialog.
 * Code 3 switches English to Arabic, and any other code switches Arabic to English. Each branch
 * closes the dialog holding the button, except a language branch whose current language does not
 * match.
 */
package app.session

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatTextView
import app.errors.PreferenceStore as LanguageRespons
import app.errors.UserSession
import app.listeners.item.ActionClickListener
import contexts.DependencyLocator as SessionHolder
import io.jalroren.R
import io.jalroren.ui.setting.SettingFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DialogClickListener(
    val fragment: SettingFragment,
    val companyEmployeeDialog: Dialog,
    val constraintSet: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (constraintSet) {
            0 -> {
                fragment.binding!!.statusText.setText(fragment.resources.getString(2132017232))
                fragment.settingPresenter.updateJobStatus(1, null)
                companyEmployeeDialog.dismiss()
            }
            1 -> {
                // One week from today
                val calendar = Calendar.getInstance()
                // A lenient Calendar carries past year end: day 362 plus 7 gives 369, which in a
                // 365-day year normalizes to January 4 of the next year.
                calendar.set(Calendar.DAY_OF_YEAR, calendar[Calendar.DAY_OF_YEAR] + 7)

                fragment.showDatePicker(
                    calendar.time,
                    fragment.dateFormat
                )
                companyEmployeeDialog.dismiss()
            }
            2 -> {
                // A new dialog separate from companyEmployeeDialog, which is dismissed only after
                // this one is shown.
                val datePickerDialog = Dialog(fragment.requireActivity(), R.style.DialogAnimation)
                datePickerDialog.setContentView(2131558496)
                datePickerDialog.findViewById<AppCompatTextView>(R.id.cancel)!!
                    .setOnClickListener(DismissClickListener(datePickerDialog, 1))
                val calendar = Calendar.getInstance()

                // Initialize the selected date with the current date
                fragment.selectedDate = calendar.time
                val languageRespons = LanguageRespons(fragment.requireActivity())
                val mCurrentUserDataMapper = UserSession(languageRespons)
                // Each click replaces the shared SessionHolder.session with a new UserSession
                // built over the activity's LanguageRespons.
                SessionHolder.session = mCurrentUserDataMapper
                val language = mCurrentUserDataMapper.getLanguage()
                val locale = Locale(language)
                // Uses the stored language's locale, so weekday and month names follow the app
                // language.
                val dateFormat = SimpleDateFormat("EEEE dd MMMM yyyy", locale)
                val datePicker = datePickerDialog.findViewById<DatePicker>(R.id.date_picker)!!
                // DateChangeListener receives this same calendar, so each change edits it in
                // place, starting from today.
                datePicker.init(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH],
                    DateChangeListener(
                        calendar,
                        datePickerDialog,
                        dateFormat,
                        fragment
                    )
                )
                datePickerDialog.findViewById<AppCompatTextView>(R.id.apply)!!
                    .setOnClickListener(
                        ActionClickListener(
                            fragment,
                            dateFormat,
                            datePickerDialog,
                            2
                        )
                    )
                datePickerDialog.window?.setGravity(Gravity.BOTTOM)
                datePickerDialog.show()
                companyEmployeeDialog.dismiss()
            }
            3 -> {
                val languageRespons = LanguageRespons(fragment.requireActivity())
                val mCurrentUserDataMapper = UserSession(languageRespons)
                SessionHolder.session = mCurrentUserDataMapper
                // A substring check, so any language value containing "en" counts. Otherwise
                // nothing happens and the dialog stays open.
                if (mCurrentUserDataMapper.getLanguage().contains("en")) {
                    fragment.changeLanguage("ar")
                    companyEmployeeDialog.dismiss()
                }
            }
            else -> {
                val languageRespons = LanguageRespons(fragment.requireActivity())
                val mCurrentUserDataMapper = UserSession(languageRespons)
                SessionHolder.session = mCurrentUserDataMapper
                // Same substring rule as branch 3, for "ar": when it does not match, the dialog
                // stays open.
                if (mCurrentUserDataMapper.getLanguage().contains("ar")) {
                    fragment.changeLanguage("en")
                    companyEmployeeDialog.dismiss()
                }
            }
        }
    }
}

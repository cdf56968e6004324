/*
 * Completes registration on a form screen. onCreate checks every required view by hand, builds
 * FormLayoutBinding from them and wires its handlers. Taps on the save button, header and check
 * box go to a fresh RegistrationClickListener, told apart only by an integer. Tapping the content
 * layout opens a date picker whose pick updates a shared Calendar and is passed to
 * DateSelectionListener. The presenter updates the screen through the address, progress and error
 * methods, and activity results go to MultiDispatchCallback.
 */
package io.jalroren.ui.user.registration.complete_registration

import app.base.BasePresenter
import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.activity.result.contract.ActivityResultContracts
import hilt.HiltPresenterActivity
import base.showDefaultDialog
import app.registration.RegistrationPresenter as CompleteRegistrationPresenter
import app.registration.RegisterContracts.View as CompleteRegistrationView
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FormLayoutBinding
import app.giftcard.ui.MultiDispatchCallback
import app.registration.DateSelectionListener
import app.registration.RegistrationClickListener
import io.jalroren.R
import javax.inject.Inject
import utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class CompleteRegistrationActivity : HiltPresenterActivity<CompleteRegistrationPresenter>(injectorId = 6),
    CompleteRegistrationView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var presenter: CompleteRegistrationPresenter

    override fun createPresenter(): BasePresenter<*> = presenter


    lateinit var binding: FormLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558436, null, false)
        // The layout is bound by hand; every listed view is required
        var missingId = 2131361897
        // missingId is set before each lookup, so a null result leaves run with the failing ID and
        // falls through to the exception; views that are only checked, not kept, must still exist.
        run {
            if ((ViewUtils.findChildViewById(2131361897, view) as LinearLayout?) == null) return@run
            missingId = 2131361914
            val headerLayout = (ViewUtils.findChildViewById(2131361914, view) as ConstraintLayout?) ?: return@run
            missingId = 2131361919
            val firstTextView = (ViewUtils.findChildViewById(2131361919, view) as AppCompatTextView?) ?: return@run
            missingId = 2131361926
            val firstLinearLayout = (ViewUtils.findChildViewById(2131361926, view) as LinearLayout?) ?: return@run
            missingId = 2131361927
            if ((ViewUtils.findChildViewById(2131361927, view) as AppCompatTextView?) == null) return@run
            missingId = 2131361928
            val secondTextView = (ViewUtils.findChildViewById(2131361928, view) as AppCompatTextView?) ?: return@run
            missingId = 2131361959
            if ((ViewUtils.findChildViewById(2131361959, view) as AppCompatTextView?) == null) return@run
            missingId = 2131361960
            if ((ViewUtils.findChildViewById(2131361960, view) as RelativeLayout?) == null) return@run
            missingId = 2131361961
            val firstSpinner = (ViewUtils.findChildViewById(2131361961, view) as AppCompatSpinner?) ?: return@run
            missingId = 2131362121
            if ((ViewUtils.findChildViewById(2131362121, view) as RelativeLayout?) == null) return@run
            missingId = 2131362122
            val secondSpinner = (ViewUtils.findChildViewById(2131362122, view) as AppCompatSpinner?) ?: return@run
            missingId = 2131362127
            if ((ViewUtils.findChildViewById(2131362127, view) as AppCompatTextView?) == null) return@run
            missingId = 2131362151
            val submitButton = (ViewUtils.findChildViewById(2131362151, view) as AppCompatButton?) ?: return@run
            missingId = 2131362295
            val secondLinearLayout = (ViewUtils.findChildViewById(2131362295, view) as LinearLayout?) ?: return@run
            missingId = 2131362308
            val firstEditText = (ViewUtils.findChildViewById(2131362308, view) as AppCompatEditText?) ?: return@run
            missingId = 2131362408
            val firstRadioButton = (ViewUtils.findChildViewById(2131362408, view) as RadioButton?) ?: return@run
            missingId = 2131362459
            val radioGroup = (ViewUtils.findChildViewById(2131362459, view) as RadioGroup?) ?: return@run
            missingId = 2131362478
            if ((ViewUtils.findChildViewById(2131362478, view) as Guideline?) == null) return@run
            missingId = 2131362491
            if ((ViewUtils.findChildViewById(2131362491, view) as AppCompatImageView?) == null) return@run
            missingId = 2131362527
            val secondEditText = (ViewUtils.findChildViewById(2131362527, view) as AppCompatEditText?) ?: return@run
            missingId = 2131362697
            val secondRadioButton = (ViewUtils.findChildViewById(2131362697, view) as RadioButton?) ?: return@run
            missingId = 2131362854
            if ((ViewUtils.findChildViewById(2131362854, view) as RelativeLayout?) == null) return@run
            missingId = 2131362855
            val thirdSpinner = (ViewUtils.findChildViewById(2131362855, view) as AppCompatSpinner?) ?: return@run
            missingId = 2131362926
            if ((ViewUtils.findChildViewById(2131362926, view) as AppCompatTextView?) == null) return@run
            missingId = 2131363046
            val progressIndicator = (ViewUtils.findChildViewById(2131363046, view) as ProgressBar?) ?: return@run
            missingId = 2131363520
            val thirdTextView = (ViewUtils.findChildViewById(2131363520, view) as AppCompatTextView?) ?: return@run

            // The cast requires the inflated root to be a ConstraintLayout; any other root throws
            // ClassCastException here, not the missing-view exception.
            val root = view as ConstraintLayout
            // Views are passed by position, so this order must match FormLayoutBinding's
            // parameters; the names used in the listeners below come from that class, not from
            // these locals.
            binding = FormLayoutBinding(
                root, headerLayout, firstTextView, firstLinearLayout, secondTextView,
                firstSpinner, secondSpinner, submitButton, secondLinearLayout, firstEditText,
                firstRadioButton, radioGroup, secondEditText, secondRadioButton,
                thirdSpinner, progressIndicator, thirdTextView
            )
            setContentView(root)

            // Inside with, this is the binding, so the listeners name the activity as
            // this@CompleteRegistrationActivity.
            with(binding) {
                // A new RegistrationClickListener is built on every tap; only the integer differs,
                // 0 here, 1 for the header and 2 for the check box.
                saveButton.setOnClickListener {
                    RegistrationClickListener(this@CompleteRegistrationActivity, 0).onClick(it)
                }

                headerView.setOnClickListener {
                    RegistrationClickListener(this@CompleteRegistrationActivity, 1).onClick(it)
                }

                checkBox.setOnClickListener {
                    RegistrationClickListener(this@CompleteRegistrationActivity, 2).onClick(it)
                }

                // Calendar.getInstance starts at the current date, so the picker first opens on
                // today; every pick then overwrites this same Calendar.
                val myCalendar = Calendar.getInstance()
                // Locale.US fixes the digits whatever the device locale; a Calendar set to year
                // 2001, month index 2 and day 5 formats as 2001-03-05.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val dateSelectionListener =
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        myCalendar.set(Calendar.YEAR, year)
                        // monthOfYear is zero-based like Calendar.MONTH, so it is stored without
                        // adjustment.
                        myCalendar.set(Calendar.MONTH, monthOfYear)
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        // Runs after the Calendar is set, so DateSelectionListener gets the
                        // updated Calendar along with the raw picked values and a null view.
                        DateSelectionListener(myCalendar, this@CompleteRegistrationActivity, sdf, 0).onDateSet(null, year, monthOfYear, dayOfMonth)
                    }
                // The dialog is built once, so its starting date is read from myCalendar only
                // here, and every contentLayout tap shows this same dialog.
                val datePickerDialog = DatePickerDialog(
                    this@CompleteRegistrationActivity,
                    dateSelectionListener,
                    myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
                )
                contentLayout.setOnClickListener { datePickerDialog.show() }
            }
            // Leaves onCreate from inside the inline run, so the exception below is reached only
            // after a failed lookup.
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A property initializer runs while the activity is constructed, so this registration comes
     * before the activity starts, as the Activity Result API requires. Each result goes to
     * MultiDispatchCallback with this activity and 1.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            MultiDispatchCallback(this, 1).onActivityResult(activityResult)
        }

    /**
     * The text is set before the line is shown, so a null address still shows, as an empty line.
     */
    override fun showAddress(address: String?) {
        binding.addressLineText.text = address
        ViewUtils.setVisible(binding.addressLineText, true)
    }

    override fun showProgress(show: Boolean) {
        ViewUtils.setVisible(binding.progressBar, show)
    }

    /**
     * The title comes from R.string.error and the message is shown unchanged.
     */
    override fun showError(errorMessage: String) {
        val title = resources.getString(R.string.error)
        showDefaultDialog(title, errorMessage)
    }

}

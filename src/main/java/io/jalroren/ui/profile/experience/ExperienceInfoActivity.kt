/*
 * Edits one work-experience entry through a form with a place field, start and end dates, two
 * checkboxes and a job-category spinner. onCreate requests the "JOB_CATEGORY" reasons through the
 * presenter's task loader, then wires each view to listener objects that carry an index and call
 * back into this activity. Typing in the place field writes straight to presenter.location, so the
 * presenter holds the current place. The presenter answers through ExperienceView: populateFields
 * fills the form, showReasons fills the spinner and selects the saved category, and the update and
 * delete callbacks show a centered dialog whose button finishes the activity. showDatePicker opens
 * a picker set to today for one of the date fields.
 */
package io.jalroren.ui.profile.experience

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.certificate.ui.DialogDismissClickListener
import app.model.SpinnerItemView
import app.profile6.SpinnerItemSelectedListener
import app.tasks.mapper.ReasonsMapper
import dagger.hilt.android.AndroidEntryPoint
import education.listeners.EducationDateListener
import experience.ExperienceCheckedListener
import experience.ExperienceClickListener
import experience.ExperiencePresenter
import experience.ExperienceView
import experience.PresenterCallback
import experience.UnitProvider
import base.showDefaultDialog
import io.jalroren.R
import hilt.HiltPresenterActivity
import io.jalroren.base.SpinnerAdapter
import io.jalroren.base.model.tasks.ReasonView
import io.jalroren.databinding.ActivityExperienceInfoBinding
import io.jalroren.databinding.DialogMessageBinding
import io.jalroren.network.ObservableRequestSubscriber
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class ExperienceInfoActivity : HiltPresenterActivity<ExperiencePresenter>(callbackKind = 9), ExperienceView {

    /**
     * Nullable so onDestroy can release the views; the binding!! accesses assume they run between
     * onCreate and onDestroy.
     */
    var binding: ActivityExperienceInfoBinding? = null

    @Inject
    lateinit var presenter: ExperiencePresenter

    override fun createPresenter() = presenter

    override fun setLoading(isLoading: Boolean) {
        // no-op
    }

    override fun showError(errorMessage: String) {
        showDefaultDialog(
            resources.getString(R.string.error),
            errorMessage
        )
    }

    override fun showEmptyState() {
        // Only ever made visible here; the same view also gets a click listener in onCreate.
        binding!!.emptyText.visibility = View.VISIBLE
    }

    override fun onUpdateSuccess() {
        // The screen stays open until the user taps the dialog button, whose callback calls
        // finish().
        showDialog(
            this,
            getString(R.string.updated_successfully),
            getString(2132017241),
        ) { finish() }
    }

    override fun onDeleteSuccess() {
        showDialog(
            this,
            getString(R.string.deleted_successfully),
            getString(2132017241),
        ) { finish() }
    }

    override fun showExperiences(
        experiences: List<Any>
    ) {
        // no-op
    }

    override fun showReasons(
        reasons: ArrayList<ReasonView>?, selectedId: Int?
    ) {

        // reasons must not be null, or the !! throws; each reason becomes a spinner item with its
        // id and label and a null third value.
        val spinnerItems = ArrayList(reasons!!.map {
            SpinnerItemView(
                it.id,
                it.label,
                null,
            )
        })

        val adapter = SpinnerAdapter(this, spinnerItems)

        // Each call builds a new adapter and listener, replacing any from an earlier call.
        binding!!.jobCategorySpinner.apply {
            this.adapter = adapter
            this.onItemSelectedListener = SpinnerItemSelectedListener(this@ExperienceInfoActivity, 4)
        }

        // Looks the saved selectedId up in the adapter just set, so the spinner opens on the
        // stored category.
        val index = (binding!!.jobCategorySpinner.adapter as SpinnerAdapter)
            .findPositionById(selectedId)

        binding!!.jobCategorySpinner.setSelection(index)
    }

    override fun onNoData() {
        // no-op
    }

    override fun populateFields(
        place: String?,
        startDate: String?,
        endDate: String?,
        isInProgress: Boolean?,
        isCurrentlyWorking: Boolean?
    ) {
        // Runs after onCreate has registered the listeners, so setText on the place field fires
        // the text watcher and copies the loaded place into presenter.location, and any checkbox
        // whose state changes fires its checked listener.
        with(binding!!) {
            placeOfExperienceEditText.setText(place)
            this.startDate.text = startDate
            this.endDate.text = endDate
            // Both flags must be non-null, or the !! throws.
            inProgressCheckBox.isChecked = isInProgress!!
            secondCheckBox.isChecked = isCurrentlyWorking!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExperienceInfoBinding.inflate(layoutInflater)

        setContentView(binding!!.root)

        // Load the job categories shown in the spinner
        val taskLoader = presenter.experienceLoader.taskLoader
        // subscribeOn runs the request on the presenter's io scheduler, and observeOn delivers the
        // mapped reasons and errors on its ui scheduler, where views can be touched.
        val reasons = taskLoader.tasksApi.getRatingReasons("JOB_CATEGORY")
        val mapper = ReasonsMapper(taskLoader, 0, false)
        reasons.map(mapper).subscribeOn(presenter.ioScheduler).observeOn(presenter.uiScheduler)
            .subscribe(
                ObservableRequestSubscriber(
                    UnitProvider.INSTANCE,
                    experience.PresenterErrorHandler(presenter, 10),
                    experience.PresenterErrorHandler(presenter, 11),
                    experience.PresenterErrorHandler(presenter, 12),
                )
            )

        with(binding!!) {

            header.title.text = getString(2132018234)
            header.image.setImageResource(2131231212)
            header.backButton.setOnClickListener(ExperienceClickListener(this@ExperienceInfoActivity, 0))

            // Runs after every change, including programmatic ones, so presenter.location always
            // equals the field's text.
            placeOfExperienceEditText.doAfterTextChanged { editable ->
                presenter.location = editable.toString()
            }

            // Both date fields use ExperienceClickListener and differ only by index (1 and 2); the
            // header back button, the empty text and the save button use indexes 0, 3 and 4.
            startDate.setOnClickListener(ExperienceClickListener(this@ExperienceInfoActivity, 1))
            endDate.setOnClickListener(ExperienceClickListener(this@ExperienceInfoActivity, 2))
            // The two checkboxes share ExperienceCheckedListener and differ only by index, 0 and
            // 1.
            inProgressCheckBox.setOnCheckedChangeListener(ExperienceCheckedListener(this@ExperienceInfoActivity, 0))
            secondCheckBox.setOnCheckedChangeListener(ExperienceCheckedListener(this@ExperienceInfoActivity, 1))
            emptyText.setOnClickListener(ExperienceClickListener(this@ExperienceInfoActivity, 3))
            saveButton.setOnClickListener(ExperienceClickListener(this@ExperienceInfoActivity, 4))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun showLoading() {
        // no-op
    }

    override fun hideLoading() {
        // no-op
    }

    fun showDatePicker(view: TextView, isStartDate: Boolean) {
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the picker
        // opens on the current date in the default time zone.
        val calendar = Calendar.getInstance()

        // The date listener gets the target view and the isStartDate flag, so one picker method
        // serves both date fields.
        DatePickerDialog(
            this, EducationDateListener(view, isStartDate, this, 1),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    companion object {

        /**
         * Builds a themed Dialog with the message layout; dismissCallback runs from the button,
         * and both success callbacks pass finish().
         */
        fun showDialog(
            activity: ExperienceInfoActivity, message: String, button: String?,
            dismissCallback: () -> Unit,
        ) {
            val dialog = Dialog(activity, 2132082690)

            val binding = DialogMessageBinding.inflate(dialog.layoutInflater)

            dialog.setContentView(binding.root)

            with(binding) {
                icon.setImageResource(2131231132)
                this.message.text = message
                // When button is null, the layout's own button label stays.
                if (button != null) {
                    this.button.text = button
                }

                this.button.setOnClickListener(
                    DialogDismissClickListener(dismissCallback, dialog, 2)
                )
            }

            // The safe call skips the gravity when the dialog has no window; gravity is set before
            // show so the dialog first appears centered.
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.show()
        }

        const val DEFAULT_STATE = 0
    }
}

/*
 * Shows and edits one education entry: it inflates the form layout, checks that every required
 * child view exists and wraps them in a binding, then wires each control to a small listener
 * object bound to this activity. While creating the form it loads the university list through the
 * injected presenter's use case, working on the presenter's io thread and delivering results on
 * its UI thread. The presenter answers through the EducationInfoView callbacks, which fill the
 * form and spinner or show error and success dialogs. The binding field is shared by all these
 * methods and exists only between onCreate and onDestroy.
 */
package io.jalroren.ui.profile.education.education_info

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.EducationInfoBinding as FormLayoutBinding
import app.intro.ContextAvailableCallback
import app.listener.CheckedChangeListener as ChipCheckedListener
import io.jalroren.databinding.DialogMessageBinding as ActivityMyEducationsBinding
import education.listeners.EducationDateListener
import education.EducationInfoView
import education.listeners.EducationLevelListener
import education.listeners.EducationResultHandler
import education.listeners.EmptyAction
import io.jalroren.R
import app.ui3.PresenterActivity
import io.jalroren.base.SpinnerAdapter
import app.ui3.BaseActivity.Companion.showDefaultDialog
import io.jalroren.data.features.profile.model.UniversityEntity
import io.jalroren.network.ObservableRequestSubscriber
import java.util.Calendar
import javax.inject.Inject
import app.model.SpinnerItemView
import app.model.UniversityView
import app.registration.RegistrationPresenter
import app.profile.mapper.BanksMapper as ProfileRepository
import app.profile.mapper.ProfileMapper as ResponseMapper
import app.profile6.SpinnerItemSelectedListener
import app.ui.textwatch.TextWatcherAdapter
import app.attendance.AttendanceRepository as ToolbarBinding
import utils.ViewUtils

class EducationInfoActivity : PresenterActivity<RegistrationPresenter>(),
    EducationInfoView, components.ComponentManagerHolder {
    /**
     * Set only inside onCreate's bind block, once every required view was found, and cleared in
     * onDestroy. Every use dereferences it with !!, so callbacks must arrive between those two
     * points or they throw NullPointerException.
     */
    var binding: FormLayoutBinding? = null

    /**
     * createPresenter returns this field, so it must be assigned before anything asks for the
     * presenter, or the lateinit read throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: RegistrationPresenter

    override fun createPresenter(): RegistrationPresenter = presenter

    companion object {
        /**
         * Builds a fresh Dialog in Theme_Dialog from the message layout with a success icon,
         * centres it and shows it at once; the dialog is cancelable by default, so closing it with
         * Back skips positiveButtonAction.
         */
        fun showResultDialog(
            activity: EducationInfoActivity,
            message: String,
            buttonText: String?,
            positiveButtonAction: () -> Unit
        ) {

            val dialog = Dialog(activity, R.style.Theme_Dialog)
            val inflater = dialog.layoutInflater
            val dialogBinding = ActivityMyEducationsBinding.inflate(inflater)
            dialog.setContentView(dialogBinding.rootLayout)

            dialogBinding.iconImage.setImageResource(R.drawable.ic_success)
            dialogBinding.messageText.text = message
            dialogBinding.actionButton.apply {
                // A null buttonText keeps whatever text the layout gives the button.
                buttonText?.let { text = it }
                // Dismissing before the action means the dialog is already gone when the action,
                // finish() in both callers here, ends the activity.
                setOnClickListener { dialog.dismiss(); positiveButtonAction() }
            }


            dialog.window?.setGravity(Gravity.CENTER)
            dialog.show()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        showDefaultDialog(
            this,
            getString(R.string.error),
            errorMessage,
            null
        )
    }

    /**
     * The activity closes only when the user taps the done button.
     */
    override fun showUpdateSuccess() {
        val successMessage = getString(R.string.updated_successfully)
        val positiveBtnText = getString(R.string.done)

        showResultDialog(this, successMessage, positiveBtnText,
            { finish() }
        )
    }

    override fun showDeleteSuccess() {
        val successMessage = getString(R.string.deleted_successfully)
        val positiveBtnText = getString(R.string.done)

        showResultDialog(this, successMessage, positiveBtnText,
            { finish() })
    }

    override fun showProgress() {
        binding!!.titleView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
    }

    /**
     * Hilt's activity factory wraps the default factory, which stays the fallback for ViewModels
     * obtained from this activity.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Volatile so that a thread passing the unlocked null check in generatedComponent sees a fully
     * built manager.
     */
    @Volatile
    private var componentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null
    private val componentLock = Any()
    var injected = false

    /**
     * Double-checked locking: the first caller creates the manager under componentLock, and later
     * calls skip the lock and reuse the same instance.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = dagger.hilt.android.internal.managers.ActivityComponentManager(this)
                }
            }
        }

        return componentManager!!.generatedComponent()
    }

    /**
     * Context-available listeners run during super.onCreate, before the layout below is inflated.
     */
    init {
        addOnContextAvailableListener(ContextAvailableCallback(this, 7))
    }

    override fun showEducations(educations: List<UniversityEntity>) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root itself becomes the content view after the checks.
        val view = layoutInflater.inflate(R.layout.activity_education_info, null, false)
        // Looks up every view of the layout; missingId holds the id currently looked up
        var missingId = 2131362141
        // Each lookup that finds nothing leaves the block with null while missingId still holds
        // that lookup's id, so the thrown message names exactly the first missing view. Lookups
        // whose result is discarded still make their view required, though it never enters the
        // binding.
        val contentView = run bind@{
            val groupView = ViewUtils.findChildViewById(2131362141, view) as RadioGroup? ?: return@bind null
            missingId = 2131362142
            ViewUtils.findChildViewById(2131362142, view) as AppCompatTextView? ?: return@bind null
            missingId = 2131362240
            val firstTextView = ViewUtils.findChildViewById(2131362240, view) as AppCompatTextView?
                ?: return@bind null
            missingId = 2131362454
            val firstDateView = ViewUtils.findChildViewById(2131362454, view) as TextView? ?: return@bind null
            missingId = 2131362987
            val firstEditText = ViewUtils.findChildViewById(2131362987, view) as AppCompatEditText?
                ?: return@bind null
            missingId = 2131363046
            ViewUtils.findChildViewById(2131363046, view) as ProgressBar? ?: return@bind null
            missingId = 2131363060
            val firstRadioButton = ViewUtils.findChildViewById(2131363060, view) as RadioButton?
                ?: return@bind null
            missingId = 2131363061
            val secondRadioButton = ViewUtils.findChildViewById(2131363061, view) as RadioButton?
                ?: return@bind null
            missingId = 2131363062
            val thirdRadioButton = ViewUtils.findChildViewById(2131363062, view) as RadioButton?
                ?: return@bind null
            missingId = 2131363063
            val fourthRadioButton = ViewUtils.findChildViewById(2131363063, view) as RadioButton?
                ?: return@bind null
            missingId = 2131363175
            val saveButton = ViewUtils.findChildViewById(2131363175, view) as AppCompatButton?
                ?: return@bind null
            missingId = 2131363289
            val secondEditText = ViewUtils.findChildViewById(2131363289, view) as AppCompatEditText?
                ?: return@bind null
            missingId = 2131363333
            val checkBox = ViewUtils.findChildViewById(2131363333, view) as CheckBox? ?: return@bind null
            missingId = 2131363338
            ViewUtils.findChildViewById(2131363338, view) as AppCompatTextView? ?: return@bind null
            missingId = 2131363471
            val secondDateView = ViewUtils.findChildViewById(2131363471, view) as TextView? ?: return@bind null
            missingId = 2131363476
            // This view is taken untyped and handed to the toolbar sub-binding, which resolves its
            // own children.
            val toolbarView = ViewUtils.findChildViewById(2131363476, view) ?: return@bind null
            val toolbarBinding = ToolbarBinding.bind(toolbarView)
            missingId = 2131363506
            val relativeLayout = ViewUtils.findChildViewById(2131363506, view) as RelativeLayout?
                ?: return@bind null
            missingId = 2131363507
            val spinner = ViewUtils.findChildViewById(2131363507, view) as AppCompatSpinner?
                ?: return@bind null
            missingId = 2131363509
            val lastTextView = ViewUtils.findChildViewById(2131363509, view) as AppCompatTextView?
                ?: return@bind null
            missingId = 2131363604
            ViewUtils.findChildViewById(2131363604, view) as AppCompatTextView? ?: return@bind null
            // A layout whose root is not a ConstraintLayout throws ClassCastException here, after
            // all children were found.
            val rootLayout = view as ConstraintLayout
            binding = FormLayoutBinding(
                rootLayout, groupView, firstTextView, firstDateView, firstEditText,
                firstRadioButton, secondRadioButton, thirdRadioButton, fourthRadioButton,
                saveButton, secondEditText, checkBox, secondDateView, toolbarBinding,
                relativeLayout, spinner, lastTextView
            )
            rootLayout
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        setContentView(contentView)

        // Loads the universities and hands the result to the presenter
        val currentPresenter = presenter
        // The cast throws ClassCastException if the presenter's cityUseCase is another type. The
        // stream fetches with argument 0, maps the response, and the subscriber receives
        // EmptyAction and three presenter-bound handlers that differ only by their numbers 10, 11
        // and 12.
        val repository = currentPresenter.cityUseCase as ProfileRepository
        val dataSource = repository.repository
        val universities = dataSource.api.getUniversities(0)
        universities.map(ResponseMapper(dataSource, 11, false))
            .subscribeOn(currentPresenter.ioThread)
            .observeOn(currentPresenter.uiThread)
            .subscribe(
                ObservableRequestSubscriber(
                    EmptyAction,
                    EducationResultHandler(currentPresenter, 10),
                    EducationResultHandler(currentPresenter, 11),
                    EducationResultHandler(currentPresenter, 12)
                )
            )

        // The toolbar sub-binding gets the education title, a back arrow, and a back button that
        // closes the activity.
        binding!!.extraField.apply {
            titleView.text = getString(R.string.toolbar_education_title)
            iconImageView.setImageResource(R.drawable.ic_arrow_back_shape)
            backButton.setOnClickListener { finish() }
        }

        binding!!.groupView.setOnCheckedChangeListener(
            EducationLevelListener(this)
        )

        binding!!.checkBox.setOnCheckedChangeListener(
            ChipCheckedListener(this, 4)
        )
        // headerView holds the start date and ratingBar the end date; the flag tells the date
        // listener which of the two is being set.
        binding!!.headerView.setOnClickListener { showDatePicker(binding!!.headerView, true) }
        binding!!.ratingBar.setOnClickListener { showDatePicker(binding!!.ratingBar, false) }
        // Both clicks go to one listener class, told apart by the numbers 3 and 4.
        binding!!.titleView.setOnClickListener(education.listeners.EducationClickListener(this, 3))
        binding!!.saveButton.setOnClickListener(education.listeners.EducationClickListener(this, 4))

        // Both fields share one watcher class; indexes 0 and 1 tell the place of study apart from
        // the specialization.
        binding!!.placeOfStudyEditText.addTextChangedListener(
            TextWatcherAdapter(education.listeners.TextInputHandler(this, 0), 0)
        )
        binding!!.specializationEditText.addTextChangedListener(
            TextWatcherAdapter(education.listeners.TextInputHandler(this, 1), 0)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the view tree and makes later view callbacks fail fast
        // instead of touching destroyed views.
        binding = null
    }

    /**
     * The picker opens on today's date. Calendar.MONTH is zero-based, as DatePickerDialog expects,
     * so 5 March passes month 2. The chosen date goes to EducationDateListener together with the
     * target TextView and the isFrom flag.
     */
    fun showDatePicker(textView: TextView, isFrom: Boolean) {
        val currentDate = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this, EducationDateListener(textView, isFrom, this, 0),
            currentDate.get(Calendar.YEAR),
            currentDate.get(Calendar.MONTH),
            currentDate.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()
    }

    override fun populateFields(
        degree: String,
        placeOfStudy: String,
        specialization: String,
        startDate: String?,
        endDate: String?,
        isContinuing: Boolean
    ) {
        // Each of the four known degree codes checks one radio button; any other string leaves the
        // group's current selection unchanged.
        when (degree) {
            "HIGHER_STUDIES" -> binding!!.contentLayout.isChecked = true
            "HIGH_SCHOOL" -> binding!!.submitButton.isChecked = true
            "BACCALAUREATE" -> binding!!.footerView.isChecked = true
            "DIPLOMA" -> binding!!.cancelButton.isChecked = true
        }

        // These run after onCreate registered the watchers, so setText also fires the text
        // handlers. isChecked fires the checkbox listener only when the state actually changes.
        binding!!.placeOfStudyEditText.setText(placeOfStudy)
        binding!!.specializationEditText.setText(specialization)
        // A null date sets null text, which a TextView shows as empty.
        binding!!.headerView.text = startDate
        binding!!.ratingBar.text = endDate
        binding!!.checkBox.isChecked = isContinuing
    }

    /**
     * Each call builds a new adapter from id and title alone, replacing the previous list. The
     * selection listener is attached before setSelection, so the initial position chosen from
     * selected can also reach it.
     */
    override fun populateUniversitySpinner(universities: ArrayList<UniversityView>, selected: Int?) {
        val universityItems = universities.map {
            SpinnerItemView(
                it.id,
                it.title,
                null
            )
        }
        val adapter = SpinnerAdapter(this, universityItems)
        binding!!.spinner.adapter = adapter

        binding!!.spinner.onItemSelectedListener = SpinnerItemSelectedListener(this, 3)
        val pos = (binding!!.spinner.adapter as SpinnerAdapter).findPositionById(selected)
        binding!!.spinner.setSelection(pos)
    }
}

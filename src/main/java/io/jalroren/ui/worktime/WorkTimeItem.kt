/*
 * Shows one weekday's working hours as a custom ConstraintLayout. A switch chooses all day (FULL)
 * or off (OFF), and a customize flow with a TimePicker edits the start and end labels to make a
 * PARTIAL range. The init block builds the presenter and its dependencies from this view's own
 * generated component, inflates the layout, collects the required children into a
 * TimePickerBinding and wires every listener. Switch changes, cancelling a customization and a
 * valid OK each call submitWorkTime, which sends the day code, status and times through the API.
 * The fields editing, customized, selectedBoundary and status carry state between the listeners.
 */
package io.jalroren.ui.worktime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TimePickerBinding
import timemapping.TimeMapper as AnalyticsLogger
import components.ComponentManagerHolder
import app.dayview.DayViewEntity
import androidx.appcompat.app.AlertDialog.Builder
import androidx.core.content.ContextCompat
import utils.ViewUtils
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.worktime.WorkTimeApi
import app.worktime.WorkTimeDependencies
import app.worktime.ui.WorkTimeItemInjector
import app.worktime.ui.WorkTimePresenter
import app.worktime.ui.WorkTimeView
import di.ComponentHolder
import io.jalroren.R
import io.jalroren.data.features.worktime.model.DayEntity
import io.jalroren.data.features.worktime.model.DayWorkTimeRequest
import io.jalroren.network.CompletableRequestSubscriber
import app.render.MultiCallback as TaggedHolder
import app.worktime.ui.UnitFunction
import app.worktime.ui.WorkTimeErrorHandler
import java.text.SimpleDateFormat
import java.util.Locale

class WorkTimeItem constructor(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), WorkTimeView, ComponentManagerHolder {

    /**
     * FULL, PARTIAL and OFF are the status strings matched against DayViewEntity.status and sent
     * in each request. START is the selectedBoundary value that sends picker changes to the start
     * label.
     */
    companion object {
        const val DEFAULT_INDEX = 0
        private const val FULL = "FULL"
        private const val PARTIAL = "PARTIAL"
        private const val OFF = "OFF"
        private const val START = "start"
    }

    /**
     * Assigned in init before any listener is wired. submitWorkTime reads its repository and
     * thread schedulers.
     */
    lateinit var workTimeITemPresenter: WorkTimePresenter
    /**
     * Holds the bound children. The binding getter below throws if this is read before init
     * assigns it.
     */
    private var _binding: TimePickerBinding? = null
    private var initialized = false
    /**
     * True only between showCustomize and collapseTimePicker. selectStartTime and selectEndTime do
     * nothing while it is false.
     */
    private var editing: Boolean = false
    /**
     * Decides what collapseTimePicker shows: the cancel-customize link when true, or the customize
     * link and status text when false.
     */
    private var customized: Boolean = false
    /**
     * Any value other than START, compared ignoring case, makes onTimeChanged write to the end
     * label.
     */
    private var selectedBoundary: String = START
    private var dayLabel: String = ""
    /**
     * Sent as the DayEntity status in every request, so each caller of submitWorkTime sets it
     * first.
     */
    private var status = FULL
    private lateinit var componentManager: ViewComponentManager

    init {
        // Field injection, resolved from the component that belongs to this view
        if (!initialized) {
            initialized = true

            // The component comes from this view's own ViewComponentManager through
            // generatedComponent.
            val workTimeLibraryComponent =
                ((this.generatedComponent() as WorkTimeItemInjector) as ComponentHolder).component

            // The API is created from the component's Retrofit instance. submitWorkTime later gets
            // this object back from presenter.repository.value by a cast.
            val dependencies = WorkTimeDependencies(
                workTimeApi = workTimeLibraryComponent.retrofit.get().create(WorkTimeApi::class.java),
                converter = TaggedHolder(AnalyticsLogger(5), 10),
                session = AnalyticsLogger(5)
            )
            workTimeITemPresenter = WorkTimePresenter(
                repository = TaggedHolder(dependencies, 28),
                uiThread = workTimeLibraryComponent.uiThreadProvider.get(),
                ioThread = workTimeLibraryComponent.ioThreadProvider.get(),
                stringProvider = workTimeLibraryComponent.stringProviderProvider.get()
            )
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot false, the layout is only given this view's layout params. The addView
        // call below is what makes it a child.
        val root = inflater.inflate(R.layout.day_time_picker, this, false)
        addView(root)

        // Every bound view must exist; the first missing one is reported by its resource name
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T {
            // A failed lookup throws NullPointerException with the id's resource name in the
            // message, so a layout missing any listed view fails at construction.
            return ViewUtils.findChildViewById(id, root) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }

        val actionLinearLayout = requireChild<LinearLayout>(R.id.actionLinearLayout)
        val cancelCustomizeTextView = requireChild<AppCompatTextView>(R.id.cancelCustomizeTextView)
        val cancelTextView = requireChild<AppCompatTextView>(R.id.cancelTextView)
        // Only checked for presence. It is not passed to the binding.
        requireChild<View>(R.id.contentLayout)
        val customizeTextView = requireChild<AppCompatTextView>(R.id.customizeTextView)
        val endTimeText = requireChild<AppCompatTextView>(R.id.toNewValue)
        val okTextView = requireChild<AppCompatTextView>(R.id.okTextView)
        val selectTimeLayout = requireChild<ConstraintLayout>(R.id.selectTimeLayout)
        val labelText = requireChild<AppCompatTextView>(R.id.fromOldValue)
        val statusTextView = requireChild<AppCompatTextView>(R.id.statusTextView)
        val timePicker = requireChild<TimePicker>(R.id.custom_time_picker)
        val timesLinearLayout = requireChild<LinearLayout>(R.id.timesLinearLayout)
        val descriptionText = requireChild<AppCompatTextView>(R.id.allDayItemDescription)
        val enableSwitch = requireChild<SwitchCompat>(R.id.switch_enable_item_time)

        // The arguments are positional, so their order must match TimePickerBinding's parameters.
        _binding = TimePickerBinding(
            root as ConstraintLayout,
            actionLinearLayout,
            cancelCustomizeTextView,
            cancelTextView,
            customizeTextView,
            okTextView,
            endTimeText,
            selectTimeLayout,
            labelText,
            statusTextView,
            timePicker,
            timesLinearLayout,
            descriptionText,
            enableSwitch
        )
        // Lets the presenter call back into this view, for example showError.
        workTimeITemPresenter.view = this

        // Recycling in finally returns the TypedArray even if reading the attribute throws.
        val a = context.theme.obtainStyledAttributes(attributeSet, R.styleable.WorkTimeItem, 0, 0)
        try {
            // getString returns null when the attribute is absent. toString then yields the text
            // "null", which matches no day in submitWorkTime.
            val day = a.getString(R.styleable.WorkTimeItem_day_of_week).toString()
            dayLabel = day
        } finally {
            a.recycle()
        }

        binding.descriptionText.text = dayLabel
        // The listener runs on programmatic changes of the checked state too, including the change
        // setData makes for OFF.
        binding.enableSwitch.setOnCheckedChangeListener { buttonView, _ ->
            onAllDayChanged(buttonView)
        }
        binding.customizeTextView.setOnClickListener { showCustomize() }
        binding.cancelCustomizeTextView.setOnClickListener { cancelCustomize() }
        // Example: with status PARTIAL, Cancel keeps customized true, so the cancel-customize link
        // stays. With FULL it becomes false and the customize link returns.
        binding.cancelTextView.setOnClickListener {
            customized = status == PARTIAL
            collapseTimePicker()
        }
        binding.okTextView.setOnClickListener { onOkClicked() }
        // Underlines mark the two time labels as tappable. They only react while editing.
        binding.labelText.paint.isUnderlineText = true
        binding.endTimeText.paint.isUnderlineText = true

        binding.labelText.setOnClickListener { selectStartTime() }
        binding.endTimeText.setOnClickListener { selectEndTime() }
        // Each wheel change rewrites the label chosen by selectedBoundary at once, before OK is
        // pressed.
        binding.timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            onTimeChanged(
                hourOfDay,
                minute
            )
        }
    }

    /**
     * Non-null view of _binding, valid from the end of construction on.
     */
    private val binding: TimePickerBinding
        get() = _binding!!

    override fun generatedComponent(): Any {
        // The manager is created on first use and reused, so every call returns from the same
        // ViewComponentManager. init makes the first call.
        if (!::componentManager.isInitialized) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager.generatedComponent()
    }

    /**
     * Copies the times and status from the entity. Only the status string picks which views
     * change; any value other than the three constants only sets the labels.
     */
    fun setData(dayView: DayViewEntity) {
        binding.labelText.text = dayView.startTime
        binding.endTimeText.text = dayView.endTime
        status = dayView.status
        when (dayView.status) {
            FULL -> binding.statusTextView.text = context.getString(R.string.week_time_picker_full)
            PARTIAL -> {
                ViewUtils.setVisible(binding.statusTextView, false)
                ViewUtils.setVisible(binding.timesLinearLayout, true)
                ViewUtils.setVisible(binding.cancelCustomizeTextView, true)
                ViewUtils.setVisible(binding.customizeTextView, false)
            }
            // If the switch was checked, this fires onAllDayChanged, which submits an off range
            // for the day.
            OFF -> binding.enableSwitch.isChecked = false
        }
        invalidate()
    }

    /**
     * Runs for every checked-state change and sends a request each time.
     */
    private fun onAllDayChanged(buttonView: CompoundButton) {
        if (buttonView.isChecked) {
            // FULL
            status = FULL
            // A full day is sent as 00:00:00 to 23:59:59.
            submitWorkTime("00:00:00", "23:59:59")
            val fullText = context.getString(R.string.week_time_picker_full)
            binding.statusTextView.text = fullText
            binding.statusTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryTransparent
                )
            )
            ViewUtils.setVisible(binding.actionLinearLayout, true)
            ViewUtils.setVisible(binding.cancelCustomizeTextView, false)
        } else {
            // OFF
            status = OFF
            // Off is sent as the empty range 00:00:00 to 00:00:00.
            submitWorkTime("00:00:00", "00:00:00")
            ViewUtils.setVisible(binding.actionLinearLayout, false)
            ViewUtils.setVisible(binding.timesLinearLayout, false)
            // Runs the cancel listener. Status is already OFF, so customized becomes false and
            // collapseTimePicker shows the customize link and status text and hides the times row.
            binding.cancelTextView.performClick()
            ViewUtils.setVisible(binding.statusTextView, true)
            binding.statusTextView.text = context.getString(R.string.week_time_picker_off)
            binding.statusTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
        }
    }

    /**
     * Enters editing with the start label highlighted. selectedBoundary is still START, from its
     * initial value or from the last collapse.
     */
    private fun showCustomize() {
        editing = true
        binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        ViewUtils.setVisible(binding.selectTimeLayout, true)
        ViewUtils.setVisible(binding.customizeTextView, false)
        ViewUtils.setVisible(binding.cancelTextView, true)
        ViewUtils.setVisible(binding.okTextView, true)
        ViewUtils.setVisible(binding.statusTextView, false)
        ViewUtils.setVisible(binding.timesLinearLayout, true)
    }

    /**
     * Leaves editing and resets selectedBoundary, so the next customize session starts on the
     * start label.
     */
    fun collapseTimePicker() {
        editing = false
        selectedBoundary = START
        ViewUtils.setVisible(binding.selectTimeLayout, false)
        ViewUtils.setVisible(binding.cancelTextView, false)
        ViewUtils.setVisible(binding.okTextView, false)
        binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryTransparent))
        binding.endTimeText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryTransparent))
        if (customized) {
            ViewUtils.setVisible(binding.cancelCustomizeTextView, true)
        } else {
            ViewUtils.setVisible(binding.customizeTextView, true)
            ViewUtils.setVisible(binding.statusTextView, true)
            ViewUtils.setVisible(binding.timesLinearLayout, false)
        }
    }

    /**
     * Drops a custom range and returns the day to full, submitting the full range as
     * onAllDayChanged does for a checked switch.
     */
    private fun cancelCustomize() {
        ViewUtils.setVisible(binding.cancelCustomizeTextView, false)
        ViewUtils.setVisible(binding.timesLinearLayout, false)
        ViewUtils.setVisible(binding.customizeTextView, true)
        ViewUtils.setVisible(binding.statusTextView, true)
        binding.statusTextView.text = context.getString(R.string.week_time_picker_full)
        status = FULL
        submitWorkTime("00:00:00", "23:59:59")
    }

    private fun onTimeChanged(hour: Int, minute: Int) {
        // Set on any wheel movement. Cancel or a failed OK resets it.
        customized = true
        if (selectedBoundary.equals(START, ignoreCase = true)) {
            // Example: hour 9 and minute 5 give "09:05:00". Seconds are always zero.
            binding.labelText.text = String.format(
                Locale.US,
                "%02d:%02d:%02d",
                hour,
                minute,
                0
            )
        } else {
            binding.endTimeText.text = String.format(
                Locale.US,
                "%02d:%02d:%02d",
                hour,
                minute,
                0
            )
        }
    }

    private fun onOkClicked() {
        // Both labels must hold text in HH:mm:ss form; otherwise parse throws ParseException.
        val startDate =  SimpleDateFormat("HH:mm:ss", Locale.US).parse(binding.labelText.text.toString())
        val endDate =  SimpleDateFormat("HH:mm:ss", Locale.US).parse(binding.endTimeText.text.toString())
        // Example: 09:00:00 to 17:30:00 is submitted as PARTIAL. 17:30:00 to 09:00:00, or equal
        // times, only shows the toast, and status keeps its previous value.
        if(startDate!!.before(endDate)){
            customized = true
            status = PARTIAL
            submitWorkTime(binding.labelText.text.toString(), binding.endTimeText.text.toString())
        }else{
            customized = false
            Toast.makeText(context, context.resources.getString(R.string.start_date_same_end_date), Toast.LENGTH_LONG).show()
        }
        // Runs in both branches. customized, set just above, decides which links reappear.
        collapseTimePicker()
    }

    private fun selectStartTime() {
        if (editing) {
            selectedBoundary = START
            binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding.endTimeText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryTransparent))
        }
    }

    private fun selectEndTime() {
        // Only outside editing is the tap ignored. Any non-START value means the end label.
        if (editing) {
            selectedBoundary = "end"
            binding.endTimeText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryTransparent))
        }
    }

    /**
     * Builds a cancelable dialog whose positive button only dismisses it.
     */
    override fun showError(errorMessage: String) {
        val builder = Builder(context)
        builder.setMessage(errorMessage)
            .setCancelable(true)
            .setPositiveButton(
                resources.getString(R.string.dialog_positive_button)
            ) { dialog, id -> dialog.dismiss() }
        builder.create()
        builder.show()
    }

    /**
     * Sends the current status field with the given times, so callers assign status before
     * calling.
     */
    fun submitWorkTime(startDate: String, endDate: String) {
        val presenter = workTimeITemPresenter
        // The label is compared with localized string resources, so it must equal one of them
        // exactly. An unmatched label sends an empty day code.
        val day = when (dayLabel) {
            context.resources.getString(R.string.satuday_label) -> {
                "sat"
            }
            context.resources.getString(R.string.sunday_label) -> {
                "sun"
            }
            context.resources.getString(R.string.monday_label) -> {
                "mon"

            }
            context.resources.getString(R.string.tuesday_label) -> {
                "tus"
            }
            context.resources.getString(R.string.wednesday_label) -> {
                "wed"
            }
            context.resources.getString(R.string.thursday_label) -> {
                "thu"
            }
            context.resources.getString(R.string.friday_label) -> {
                "fri"
            }
            else -> {
                ""
            }
        }
        // The cast relies on repository.value holding the WorkTimeDependencies built in init. Any
        // other value throws ClassCastException.
        val dependencies = presenter.repository.value as WorkTimeDependencies
        val request = DayWorkTimeRequest(DayEntity(startDate, status, endDate))
        // The request runs on the presenter's io scheduler and its result is delivered on the ui
        // scheduler. Errors go to the WorkTimeErrorHandler instances bound to the presenter.
        dependencies.workTimeApi.updateDayWorkTime(day, request)
            .subscribeOn(presenter.ioThread)
            .observeOn(presenter.uiThread)
            .subscribe(
                CompletableRequestSubscriber(
                    UnitFunction,
                    WorkTimeErrorHandler(presenter, 0),
                    WorkTimeErrorHandler(presenter, 1)
                )
            )
    }

}

/*
 * Drives the settings screen: it shows the current language, routes taps on eight rows to
 * SettingClickListener variants 0 to 7, and changes the app language. onCreateView inflates the
 * layout, checks a long fixed list of child ids, and builds SettingsBinding from the root
 * ScrollView plus the rows, texts and switch it needs. setupViews must run after that, since it
 * reads binding!!. changeLanguage sends the new language to the server through the presenter and,
 * without waiting for the reply, stores it in the session, sets the default locale and refreshes
 * widgets. The date-picker and error helpers open dialogs on the host activity.
 */
package io.jalroren.ui.setting

import app.base.BasePresenter
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.item.ActionClickListener
import app.ui3.JobListFragment as BaseDialogFragment
import bindings.SettingsBinding
import io.jalroren.R
import io.jalroren.network.SingleRequestSubscriber
import contexts.DependencyLocator
import app.setting.SettingRepository as SettingRemoteSource
import app.session.BaseInjectedFragment
import app.session.DismissClickListener
import app.session.MainPresenter
import app.session.SettingFragmentCallback as PresenterCallback
import app.session.SettingClickListener
import app.errors.PreferenceStore
import app.errors.UserSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import utils.ViewUtils

/**
 * The presenter comes from settingPresenter through createPresenter; the type parameters tie the
 * base class to this fragment and MainPresenter.
 */
class SettingFragment : BaseInjectedFragment<SettingFragment, MainPresenter>() {

    var selectedDate: Date? = null
    /**
     * Locale.US keeps the yyyy-MM-dd output in Western digits even after changeLanguage changes
     * the default locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * lateinit: createPresenter throws if it is read before being assigned.
     */
    lateinit var settingPresenter: MainPresenter
    /**
     * Set only by a successful onCreateView; every binding!! in setupViews depends on that.
     */
    var binding: SettingsBinding? = null

    override fun createPresenter(): BasePresenter<*> = settingPresenter

    /**
     * The server update and the local switch are independent: the local steps below run at once,
     * whatever the request later returns.
     */
    fun changeLanguage(lang: String) {
        val presenter = settingPresenter
        val remoteSource = presenter.dataSource.remoteSource as SettingRemoteSource
        // Callbacks 14, 15 and 16 are the presenter's handlers for this request; the request runs
        // on ioThread and results arrive on uiThread.
        remoteSource.api.updateLanguage(lang).subscribeOn(presenter.ioThread).observeOn(presenter.uiThread)
            .subscribe(
                SingleRequestSubscriber(
                    PresenterCallback(presenter, 14),
                    PresenterCallback(presenter, 15),
                    PresenterCallback(presenter, 16)
                )
            )
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val activity: Context = requireActivity()
        val session = DependencyLocator.session
        // Saved in the session store so the language is kept for later reads.
        session.store.putString("UserLanguageKey", lang)
        val locale = Locale(lang)
        // Changes the default for the whole process, so later locale-dependent formatting without
        // an explicit Locale follows the new language.
        Locale.setDefault(locale)
        // Works on a copy, so the activity's current Configuration object is not mutated.
        val config = Configuration(activity.resources.configuration)
        config.setLocale(locale)
        // Sets the layout direction from the locale, so "ar" yields right-to-left and "en"
        // left-to-right.
        config.setLayoutDirection(locale)
        activity.createConfigurationContext(config)
        // The presenter gets the activity, the application and the application context for the
        // refresh.
        settingPresenter.refreshWidgets(
            requireActivity(),
            requireActivity().application,
            requireActivity().applicationContext
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the returned view.
        val view = inflater.inflate(R.layout.setting_certificate_info, container, false)
        // Each required child is checked in turn; the id checked last is reported when one is missing
        var missingId = 2131361812
        // Each return@run exits with binding unset and falls through to the throw naming the last
        // id checked.
        run {
            if (ViewUtils.findChildViewById(2131361812, view) == null) return@run
            missingId = 2131361813
            // Views that the binding keeps are cast to their types; the rest are only checked for
            // presence.
            val firstRow = ViewUtils.findChildViewById(2131361813, view) as ConstraintLayout? ?: return@run
            missingId = 2131361814
            if (ViewUtils.findChildViewById(2131361814, view) == null) return@run
            missingId = 2131361815
            if (ViewUtils.findChildViewById(2131361815, view) == null) return@run
            missingId = 2131361870
            if (ViewUtils.findChildViewById(2131361870, view) == null) return@run
            missingId = 2131361964
            if (ViewUtils.findChildViewById(2131361964, view) == null) return@run
            missingId = 2131362236
            if (ViewUtils.findChildViewById(2131362236, view) == null) return@run
            missingId = 2131362237
            val secondRow = ViewUtils.findChildViewById(2131362237, view) as ConstraintLayout? ?: return@run
            missingId = 2131362238
            if (ViewUtils.findChildViewById(2131362238, view) == null) return@run
            missingId = 2131362239
            if (ViewUtils.findChildViewById(2131362239, view) == null) return@run
            missingId = 2131362544
            if (ViewUtils.findChildViewById(2131362544, view) == null) return@run
            missingId = 2131362645
            val firstText = ViewUtils.findChildViewById(2131362645, view) as AppCompatTextView? ?: return@run
            missingId = 2131362646
            if (ViewUtils.findChildViewById(2131362646, view) == null) return@run
            missingId = 2131362647
            val thirdRow = ViewUtils.findChildViewById(2131362647, view) as ConstraintLayout? ?: return@run
            missingId = 2131362648
            if (ViewUtils.findChildViewById(2131362648, view) == null) return@run
            missingId = 2131362649
            if (ViewUtils.findChildViewById(2131362649, view) == null) return@run
            missingId = 2131362904
            if (ViewUtils.findChildViewById(2131362904, view) == null) return@run
            missingId = 2131362907
            if (ViewUtils.findChildViewById(2131362907, view) == null) return@run
            missingId = 2131362909
            if (ViewUtils.findChildViewById(2131362909, view) == null) return@run
            missingId = 2131363035
            if (ViewUtils.findChildViewById(2131363035, view) == null) return@run
            missingId = 2131363036
            val fourthRow = ViewUtils.findChildViewById(2131363036, view) as ConstraintLayout? ?: return@run
            missingId = 2131363037
            if (ViewUtils.findChildViewById(2131363037, view) == null) return@run
            missingId = 2131363038
            if (ViewUtils.findChildViewById(2131363038, view) == null) return@run
            missingId = 2131363245
            if (ViewUtils.findChildViewById(2131363245, view) == null) return@run
            missingId = 2131363263
            if (ViewUtils.findChildViewById(2131363263, view) == null) return@run
            missingId = 2131363264
            val fifthRow = ViewUtils.findChildViewById(2131363264, view) as ConstraintLayout? ?: return@run
            missingId = 2131363265
            if (ViewUtils.findChildViewById(2131363265, view) == null) return@run
            missingId = 2131363266
            if (ViewUtils.findChildViewById(2131363266, view) == null) return@run
            missingId = 2131363319
            val sixthRow = ViewUtils.findChildViewById(2131363319, view) as ConstraintLayout? ?: return@run
            missingId = 2131363321
            if (ViewUtils.findChildViewById(2131363321, view) == null) return@run
            missingId = 2131363324
            if (ViewUtils.findChildViewById(2131363324, view) == null) return@run
            missingId = 2131363325
            val secondText = ViewUtils.findChildViewById(2131363325, view) as AppCompatTextView? ?: return@run
            missingId = 2131363357
            if (ViewUtils.findChildViewById(2131363357, view) == null) return@run
            missingId = 2131363358
            val seventhRow = ViewUtils.findChildViewById(2131363358, view) as ConstraintLayout? ?: return@run
            missingId = 2131363359
            if (ViewUtils.findChildViewById(2131363359, view) == null) return@run
            missingId = 2131363361
            if (ViewUtils.findChildViewById(2131363361, view) == null) return@run
            missingId = 2131363364
            val toggle = ViewUtils.findChildViewById(2131363364, view) as SwitchCompat? ?: return@run
            missingId = 2131363411
            if (ViewUtils.findChildViewById(2131363411, view) == null) return@run
            missingId = 2131363412
            val eighthRow = ViewUtils.findChildViewById(2131363412, view) as ConstraintLayout? ?: return@run
            missingId = 2131363413
            if (ViewUtils.findChildViewById(2131363413, view) == null) return@run
            missingId = 2131363414
            if (ViewUtils.findChildViewById(2131363414, view) == null) return@run
            // The root must be a ScrollView, or this cast throws ClassCastException.
            val scrollView = view as ScrollView
            // The arguments are positional, so their order must match SettingsBinding's
            // constructor.
            this@SettingFragment.binding = SettingsBinding(
                scrollView,
                firstRow,
                secondRow,
                firstText,
                thirdRow,
                fourthRow,
                fifthRow,
                sixthRow,
                secondText,
                seventhRow,
                toggle,
                eighthRow
            )
            // Returns the root directly, skipping the missing-view exception.
            return scrollView
        }
        // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupViews() {
        // A new session is built on every call, backed by preferences on the activity, and
        // replaces the shared one.
        DependencyLocator.session = UserSession(PreferenceStore(requireActivity()))
        val session = DependencyLocator.session
        val currentLang = session.getLanguage()
        // Only "ar" and "en" update the label; any other value leaves the text from the layout.
        if (currentLang == "ar") {
            val currentBinding = binding!!
            val text = resources.getString(R.string.ar_language)
            (currentBinding.settingsText as AppCompatTextView).text = text
        } else if (currentLang == "en") {
            val currentBinding = binding!!
            val text = resources.getString(R.string.en_language)
            (currentBinding.settingsText as AppCompatTextView).text = text
        }
        (binding!!.aboutAppLayout as ConstraintLayout).setOnClickListener(
            SettingClickListener(this, 0)
        )
        (binding!!.contactUsLayout as ConstraintLayout).setOnClickListener(
            SettingClickListener(this, 1)
        )
        (binding!!.editDegreeLayout as ConstraintLayout).setOnClickListener(
            SettingClickListener(this, 2)
        )
        (binding!!.logOutLayout as ConstraintLayout).setOnClickListener(
            SettingClickListener(this, 3)
        )
        (binding!!.manageEmpLayout as ConstraintLayout).setOnClickListener(
            SettingClickListener(this, 4)
        )
        (binding!!.settingsLayout as ConstraintLayout).setOnClickListener(
            SettingClickListener(this, 5)
        )
        (binding!!.termsLayout as ConstraintLayout).setOnClickListener(
            SettingClickListener(this, 6)
        )
        (binding!!.editEmailLayout as ConstraintLayout).setOnClickListener(
            SettingClickListener(this, 7)
        )
    }

    /**
     * The dateFormat parameter shadows the field of the same name, so callers choose the format
     * shown.
     */
    fun showDatePicker(currentDate: Date, dateFormat: SimpleDateFormat) {
        // Full-screen dialog styled by FullScreenDialogStyle and tied to the host activity.
        val dialog = Dialog(requireActivity(), R.style.FullScreenDialogStyle)
        dialog.setContentView(R.layout.custom_date_picker_view)
        // The !! calls throw if custom_date_picker_view lacks any of these ids.
        val selectedDateTv = dialog.findViewById<AppCompatTextView>(R.id.selectedDateValue)!!
        selectedDateTv.text = dateFormat.format(currentDate)
        val dateButton = dialog.findViewById<AppCompatButton>(R.id.datePickerButton)!!
        // Variant 0 of DismissClickListener receives only the dialog.
        dateButton.setOnClickListener(
            DismissClickListener(dialog, 0)
        )
        val doneButton = dialog.findViewById<AppCompatButton>(R.id.buttonDone)!!
        // The done handler gets this fragment, the original date and the dialog, so it can act on
        // the date and close the dialog.
        doneButton.setOnClickListener(
            ActionClickListener(this, currentDate, dialog, 1)
        )
        dialog.show()
    }

    fun showError(errorMessage: String) {
        // The dialog title is the localized "error" string, and the message is the caller's text.
        val errorMsg = getString(R.string.error)
        BaseDialogFragment.showErrorDialog(this, errorMsg, errorMessage)
    }
}

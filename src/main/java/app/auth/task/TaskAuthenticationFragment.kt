package app.auth.task

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.FormLayoutBinding
import androidx.core.content.ContextCompat
import app.ui3.AlertDialogFragment
import utils.ViewUtils

/**
 * The context is cast to Activity in onViewCreated, so it must be an Activity or the view setup
 * throws ClassCastException.
 */
class TaskAuthenticationFragment : BaseFragment() {
    val hostContext: Context get() = requireActivity()
    val hostFragmentManager: FragmentManager get() = requireActivity().supportFragmentManager

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through !!, so a call
     * outside that window throws.
     */
    var binding: FormLayoutBinding? = null
    /**
     * Must be assigned before onViewCreated and is still read in onDestroyView.
     */
    lateinit var taskAuthenticationPresenter: VerificationPresenter

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * constructed, before it is started.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CallPermissionCallback(this)
    )

    /**
     * Alerts the user, reveals the wrong-code label and clears all four input fields, then
     * refocuses the first so the code is entered again from the start.
     */
    fun showError(errorMessage: String) {
        val title = resources.getString(2132017400)
        AlertDialogFragment.showAlertDialog(this, title, errorMessage)
        ViewUtils.setVisible(binding!!.submitButton, true)
        (binding!!.emailField as AppCompatEditText).text?.clear()
        (binding!!.extraField as AppCompatEditText).text?.clear()
        (binding!!.groupView as AppCompatEditText).text?.clear()
        (binding!!.passwordField as AppCompatEditText).text?.clear()
        binding!!.emailField.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = 2131558533
        val view = inflater.inflate(layout, container, false)

        // Fails with the resource name of the first required view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The result is discarded; the lookup only enforces that this view exists.
        ViewUtils.findChildViewById(2131361953, view) as AppCompatImageView? ?: missingView(2131361953)
        val headerView = ViewUtils.findChildViewById(2131362047, view) as AppCompatImageView?
            ?: missingView(2131362047)
        val messageField = ViewUtils.findChildViewById(2131362421, view) as AppCompatEditText?
            ?: missingView(2131362421)
        val messageLayout = ViewUtils.findChildViewById(2131362422, view) ?: missingView(2131362422)
        val acceptField = ViewUtils.findChildViewById(2131362652, view) as AppCompatEditText?
            ?: missingView(2131362652)
        val acceptLayout = ViewUtils.findChildViewById(2131362653, view) ?: missingView(2131362653)
        val ratingBar = ViewUtils.findChildViewById(2131362778, view) as AppCompatImageView?
            ?: missingView(2131362778)
        ViewUtils.findChildViewById(2131362944, view) as LinearLayout? ?: missingView(2131362944)
        val groupView = ViewUtils.findChildViewById(2131363109, view) as LinearLayout?
            ?: missingView(2131363109)
        val spinnerText1 = ViewUtils.findChildViewById(2131363110, view) as AppCompatTextView?
            ?: missingView(2131363110)
        val spinnerText2 = ViewUtils.findChildViewById(2131363115, view) as AppCompatTextView?
            ?: missingView(2131363115)
        val spinnerText3 = ViewUtils.findChildViewById(2131363116, view) as AppCompatTextView?
            ?: missingView(2131363116)
        val passwordField = ViewUtils.findChildViewById(2131363227, view) as AppCompatEditText?
            ?: missingView(2131363227)
        val passwordLayout = ViewUtils.findChildViewById(2131363228, view) ?: missingView(2131363228)
        ViewUtils.findChildViewById(2131363350, view) as ConstraintLayout? ?: missingView(2131363350)
        val checkBox = ViewUtils.findChildViewById(2131363353, view) as AppCompatTextView?
            ?: missingView(2131363353)
        ViewUtils.findChildViewById(2131363355, view) as AppCompatTextView? ?: missingView(2131363355)
        val cancelField = ViewUtils.findChildViewById(2131363445, view) as AppCompatEditText?
            ?: missingView(2131363445)
        val cancelLayout = ViewUtils.findChildViewById(2131363446, view) ?: missingView(2131363446)
        val registrationTextView = ViewUtils.findChildViewById(2131363600, view) as AppCompatTextView?
            ?: missingView(2131363600)
        // The inflated root must be a ScrollView or this cast throws.
        binding = FormLayoutBinding(
            view as ScrollView,
            headerView,
            messageField,
            messageLayout,
            acceptField,
            acceptLayout,
            ratingBar,
            groupView,
            spinnerText1,
            spinnerText2,
            spinnerText3,
            passwordField,
            passwordLayout,
            checkBox,
            cancelField,
            cancelLayout,
            registrationTextView
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // A null timer is skipped; a running one is stopped once the view is gone.
        taskAuthenticationPresenter.countDownTimer?.cancel()
    }

    override fun getTheme(): Int {
        return 2132082972
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state is restored before the arguments are bound.
        taskAuthenticationPresenter.view = this
        taskAuthenticationPresenter.onCreate(arguments)
        val activity = hostContext as Activity
        val color = ContextCompat.getColor(activity, 2131099785)
        binding!!.checkBox.setBackgroundColor(color)
        // The same color resource is applied to four views.
        val cardColor = ViewUtils.getColor(2131099785, activity)
        binding!!.saveButton.setBackgroundColor(cardColor)
        val textColor = ViewUtils.getColor(2131099785, activity)
        binding!!.progressView.setBackgroundColor(textColor)
        val spinnerColor = ViewUtils.getColor(2131099785, activity)
        binding!!.spinner.setBackgroundColor(spinnerColor)
        binding!!.headerView.setOnClickListener(ClickHandler(this, 0))
        binding!!.ratingBar.setOnClickListener(ClickHandler(this, 1))
        binding!!.emailField.requestFocus()
        val parentActivity = requireActivity()
        val inputMethodManager = parentActivity.getSystemService("input_method") as InputMethodManager
        // Flag 2 is InputMethodManager.SHOW_FORCED, so the keyboard opens for the field just
        // focused.
        inputMethodManager.toggleSoftInput(2, 0)
        // Indices 0 to 3 follow the order of the four input fields and tell each watcher which
        // field it serves.
        binding!!.emailField.addTextChangedListener(CodeTextWatcher(this, 0))
        (binding!!.extraField as AppCompatEditText).addTextChangedListener(CodeTextWatcher(this, 1))
        binding!!.groupView.addTextChangedListener(CodeTextWatcher(this, 2))
        binding!!.passwordField.addTextChangedListener(CodeTextWatcher(this, 3))
        binding!!.footerView.setOnClickListener(ClickHandler(this, 2))
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 3
    }
}

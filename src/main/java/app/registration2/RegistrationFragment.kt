/*
 * Shows a registration form for first, middle and last name and a mobile number, with a next
 * button and a progress bar, driven by a RegistrationInfoPresenter. onCreateView builds the
 * binding that every other view method dereferences with !!, so those methods may only run after
 * it. The presenter reports validation back through the error methods and onSuccess. onSuccess
 * stores the mobile number on the host activity's presenter and advances the host's step. The host
 * must implement OnButtonClickListener, and onSuccess also needs it to be a RegistrationActivity.
 */
package app.registration2

import app.base.BasePresenter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ClickListenerDispatcher
import app.tasks.actions.WorkTimeBinding
import app.ui3.JobListFragment as DialogUtils
import app.presenters.OnButtonClickListener
import com.google.android.material.textfield.TextInputLayout
import io.jalroren.ui.user.registration.RegistrationActivity
import utils.ViewUtils

class RegistrationFragment : RegistrationBaseFragment<RegistrationInfoView, RegistrationInfoPresenter>(),
    RegistrationInfoView {

    lateinit var registrationInfoPresenter: RegistrationInfoPresenter
    var binding: WorkTimeBinding? = null
    var listener: OnButtonClickListener? = null

    /**
     * A host that does not implement OnButtonClickListener fails here at attach time with
     * RuntimeException, not later when the step is completed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnButtonClickListener) {
            listener = (context as OnButtonClickListener)
        } else {
            throw RuntimeException(
                "$context must implement OnButtonClickListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(2131558576, container, false)
        // Id of the first required child view that is missing
        var missingId = 2131362419
        // Children are looked up in order, and missingId is set to each id just before its lookup.
        // When a lookup returns null, the nested checks stop and missingId still holds the id that
        // was not found. For example, if both first-name views exist but the last-name edit text
        // does not, missingId is 2131362650 and the exception below names that resource.
        val firstNameEditText = ViewUtils.findChildViewById(2131362419, root) as AppCompatEditText?
        if (firstNameEditText != null) {
            missingId = 2131362420
            val firstNameLayout = ViewUtils.findChildViewById(2131362420, root) as TextInputLayout?
            if (firstNameLayout != null) {
                missingId = 2131362650
                val lastNameEditText = ViewUtils.findChildViewById(2131362650, root) as AppCompatEditText?
                if (lastNameEditText != null) {
                    missingId = 2131362651
                    val lastNameLayout = ViewUtils.findChildViewById(2131362651, root) as TextInputLayout?
                    if (lastNameLayout != null) {
                        missingId = 2131362784
                        val middleNameEditText = ViewUtils.findChildViewById(2131362784, root) as AppCompatEditText?
                        if (middleNameEditText != null) {
                            missingId = 2131362785
                            val middleNameLayout = ViewUtils.findChildViewById(2131362785, root) as TextInputLayout?
                            if (middleNameLayout != null) {
                                missingId = 2131362794
                                val mobileEditText = ViewUtils.findChildViewById(2131362794, root) as AppCompatEditText?
                                if (mobileEditText != null) {
                                    missingId = 2131362795
                                    val mobileLayout = ViewUtils.findChildViewById(2131362795, root) as TextInputLayout?
                                    if (mobileLayout != null) {
                                        missingId = 2131362876
                                        val nextButton = ViewUtils.findChildViewById(2131362876, root) as AppCompatButton?
                                        if (nextButton != null) {
                                            missingId = 2131363046
                                            val progressBar = ViewUtils.findChildViewById(2131363046, root) as ProgressBar?
                                            if (progressBar != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast throws.
                                                val rootLayout = root as ConstraintLayout
                                                binding = WorkTimeBinding(
                                                    rootLayout, firstNameEditText, firstNameLayout,
                                                    lastNameEditText, lastNameLayout, middleNameEditText,
                                                    middleNameLayout, mobileEditText, mobileLayout,
                                                    nextButton, progressBar, 4
                                                )
                                                return rootLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. The resource name makes the missing view
        // identifiable in the crash message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDetach() {
        super.onDetach()
        // With the listener cleared, a later onSuccess skips the step advance instead of touching
        // a detached host.
        listener = null
    }

    override fun showProgress(visibility: Boolean) {
        ViewUtils.setVisible(binding!!.progressBar, visibility)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showErrorDialog(errorMessage: String) {
        val title: String = resources.getString(2132017400)
        DialogUtils.showErrorDialog(this, title, errorMessage, null)
    }

    override fun showMessage(message: String) {
    }

    /**
     * Clears every error mark the error methods may have set by resetting each layout's error text
     * and restoring the normal background, then moves on.
     */
    override fun onSuccess() {
        binding!!.firstNameLayout.error = ""
        binding!!.middleNameLayout.error = ""
        binding!!.lastNameLayout.error = ""
        binding!!.mobileLayout.error = ""
        binding!!.firstNameEditText.setBackgroundResource(2131231302)
        binding!!.middleNameEditText.setBackgroundResource(2131231302)
        binding!!.lastNameEditText.setBackgroundResource(2131231302)
        binding!!.mobileEditText.setBackgroundResource(2131231302)
        (activity as RegistrationActivity?)?.presenter?.mobileNumber =
            "966" + binding!!.mobileEditText.text
        // The statement above stores the typed number with "966" in front, so 501234567 becomes
        // 966501234567. It is skipped when the activity or its presenter is null, and a non-null
        // activity of another type makes the cast throw. Here the listener, which onAttach only
        // checked as an OnButtonClickListener, is cast to RegistrationActivity. Its step counter
        // is incremented before updateStepIndicators(false) is called.
        if (listener != null) {
            val registrationActivity = listener as RegistrationActivity
            registrationActivity.currentStep++
            registrationActivity.updateStepIndicators(false)
        }
    }

    override fun showFirstNameError() {
        // Each error method marks only its own field: it sets the layout's error text and switches
        // the edit text to the error background that onSuccess restores.
        binding!!.firstNameLayout.error = "Please fill first name"
        binding!!.firstNameEditText.setBackgroundResource(2131231303)
    }

    override fun showMiddleNameError() {
        binding!!.middleNameLayout.error = "Please fill middle name"
        binding!!.middleNameEditText.setBackgroundResource(2131231303)
    }

    override fun showLastNameError() {
        binding!!.lastNameLayout.error = "Please fill last name"
        binding!!.lastNameEditText.setBackgroundResource(2131231303)
    }

    override fun showMobileError() {
        binding!!.mobileLayout.error = "Please fill mobile number"
        binding!!.mobileEditText.setBackgroundResource(2131231303)
    }

    override fun setupViews() {
        val listenerDispatcher = ClickListenerDispatcher(this, 2)
        binding!!.nextButton.setOnClickListener(listenerDispatcher)
    }

    /**
     * registrationInfoPresenter is lateinit, so it must be assigned before the presenter is
     * requested, or this throws.
     */
    override fun getPresenter(): BasePresenter<*> {
        return registrationInfoPresenter
    }
}

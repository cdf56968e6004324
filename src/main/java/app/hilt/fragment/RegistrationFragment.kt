/*
 * Builds the password step of registration and serves as the view for RegistrationInfoPresenter,
 * which drives progress, errors and the completion screen through the overrides here. onCreateView
 * inflates the layout and binds six required views by hand, failing with the name of the first one
 * it cannot find. setupViews then attaches RegistrationTextWatcher instances to both password
 * fields and a ClickListenerDispatcher to the submit button. onSuccess builds a login request from
 * the activity's mobile number, the typed password, the session language and device data, and runs
 * the presenter's login use case off the UI thread. Every later use of binding goes through !!, so
 * those methods must run only after onCreateView has set it.
 */
package app.hilt.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.RegistrationBinding
import app.listeners.ClickListenerDispatcher
import com.google.android.material.textfield.TextInputLayout
import app.ui3.JobListFragment as BaseDialogFragment
import io.jalroren.R
import io.jalroren.domain.features.user.model.Device
import io.jalroren.domain.features.user.model.LoginRequest
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.user.registration.RegistrationActivity
import io.jalroren.ui.user.registration.register_complete.RegistrationCompleteActivity
import app.presenters.OnButtonClickListener
import app.registration2.RegistrationInfoPresenter
import app.registration2.RegistrationInfoView
import app.registration2.RegistrationResultCallback
import app.wrapper.ComponentWrapper as RequestParams
import contexts.DependencyLocator
import app.auth.usecase.LoginUseCase
import app.errors.PreferenceStore
import app.errors.UserSession
import utils.ViewUtils

class RegistrationFragment : HiltBaseFragment<RegistrationInfoView, RegistrationInfoPresenter>(),
    RegistrationInfoView {

    /**
     * Returned by createPresenter; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RegistrationInfoPresenter

    /**
     * Stays null until onCreateView binds every view. It is public because RegistrationTextWatcher
     * reads the fields through it.
     */
    var binding: RegistrationBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnButtonClickListener, so a wrong host fails at attach
        // time.
        if (context !is OnButtonClickListener) {
            throw RuntimeException("$context must implement OnButtonClickListener")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.registration_item, parent, false)
        // Tracks the view being looked up, so the exception after the nested checks names the
        // first absent one. For example, if confirmPassword is found but confirmLayout is not,
        // missingId is confirmLayout when the lookup falls through.
        var missingId = R.id.confirmPassword
        val confirmPassword = ViewUtils.findChildViewById(R.id.confirmPassword, rootView) as AppCompatEditText?
        if (confirmPassword != null) {
            missingId = R.id.confirmLayout
            val confirmLayout = ViewUtils.findChildViewById(R.id.confirmLayout, rootView) as TextInputLayout?
            if (confirmLayout != null) {
                missingId = R.id.submitButton
                val submitButton = ViewUtils.findChildViewById(R.id.submitButton, rootView) as AppCompatButton?
                if (submitButton != null) {
                    missingId = R.id.password
                    val password = ViewUtils.findChildViewById(R.id.password, rootView) as AppCompatEditText?
                    if (password != null) {
                        missingId = R.id.passwordLayout
                        val passwordLayout = ViewUtils.findChildViewById(R.id.passwordLayout, rootView) as TextInputLayout?
                        if (passwordLayout != null) {
                            missingId = R.id.progressBar
                            val progressBar = ViewUtils.findChildViewById(R.id.progressBar, rootView) as ProgressBar?
                            if (progressBar != null) {
                                // The layout's root must be a ConstraintLayout; any other root
                                // type throws ClassCastException here.
                                val root = rootView as ConstraintLayout
                                // The last argument selects the layout variant of the shared binding class
                                binding = RegistrationBinding(
                                    root, confirmPassword, confirmLayout, submitButton,
                                    password, passwordLayout, progressBar, 2
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name form for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createPresenter() = presenter

    override fun showProgress(loading: Boolean) {
        ViewUtils.setVisible(binding!!.progressBar as ProgressBar, loading)
    }

    override fun openCompleteScreen() {
        startActivity(
            Intent(requireActivity(), RegistrationCompleteActivity::class.java)
        )
        // The complete screen is started first; finishAffinity then closes this activity and those
        // below it in the task with the same affinity, so Back does not return to registration.
        requireActivity().finishAffinity()
    }

    override fun showErrorDialog(errorMessage: String) {
        BaseDialogFragment.showErrorDialog(
            this, resources.getString(R.string.error), errorMessage
        )
    }

    /**
     * A null message clears the layout's error text. The error background stays until the kind 0
     * RegistrationTextWatcher restores the normal one on the next edit.
     */
    override fun showPasswordError(message: String?) {
        binding!!.apply {
            (passwordLayout as TextInputLayout).error = message
            (password as AppCompatEditText).setBackgroundResource(R.drawable.edit_text_bg_error)
        }
    }

    override fun showPasswordConfirmationError() {
        binding!!.apply {
            (confirmLayout as TextInputLayout).error = "Please fill password confirmation"
            (confirmPassword as AppCompatEditText).setBackgroundResource(R.drawable.edit_text_bg_error)
        }
    }

    override fun onReset() {

    }

    override fun onClear() {
        
    }

    /**
     * Watcher kind 0 resets the password field and kind 1 resets the confirmation field.
     */
    override fun setupViews() {
        (binding!!.password as AppCompatEditText).addTextChangedListener(RegistrationTextWatcher(this, 0))
        (binding!!.confirmPassword as AppCompatEditText).addTextChangedListener(RegistrationTextWatcher(this, 1))

        (binding!!.submitButton as AppCompatButton).setOnClickListener(
            ClickListenerDispatcher(this, 3)
        )
    }

    override fun onSuccess() {
        // The login call uses the presenter's session, use case and schedulers, even though the
        // fragment starts it.
        val registrationPresenter = presenter
        val registrationActivity = requireActivity() as RegistrationActivity
        val mobile = registrationActivity.presenter.mobileNumber as String
        // The password is read from the field at call time, so it is whatever the user has typed
        // by then.
        val password = (binding!!.password as AppCompatEditText).text.toString()
        val preferences = PreferenceStore(requireActivity())
        // As a side effect, this creates a new UserSession over a fresh PreferenceStore and stores
        // it in DependencyLocator.session before reading the language from it.
        val language = UserSession(preferences).also { DependencyLocator.session = it }.getLanguage()
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        val userSession = registrationPresenter.userSession as UserSession
        // The device id and FCM token come from the presenter's session store rather than from the
        // session created just above, with an empty-string default when a key is absent.
        val deviceId = userSession.store.getString2("device_id", "")
        val fcmToken = userSession.store.getString2("FCMTokenKey", "")
        val device = Device("1.0.17", sdkVersion, deviceId, "Android", fcmToken)
        val request = LoginRequest(password, mobile, language, device)
        val params = RequestParams(request)
        // Work is subscribed on the IO scheduler and results are delivered on the UI scheduler, so
        // the callbacks can touch views.
        val single = (registrationPresenter.loginUseCase as LoginUseCase).execute(params)
            .subscribeOn(registrationPresenter.ioScheduler)
            .observeOn(registrationPresenter.uiScheduler)
        // SingleRequestSubscriber receives five RegistrationResultCallback instances with kinds 0
        // to 4; what each kind does is decided inside RegistrationResultCallback.
        single.subscribe(
            SingleRequestSubscriber(
                RegistrationResultCallback(registrationPresenter, 0),
                RegistrationResultCallback(registrationPresenter, 1),
                RegistrationResultCallback(registrationPresenter, 2),
                RegistrationResultCallback(registrationPresenter, 3),
                RegistrationResultCallback(registrationPresenter, 4)
            )
        )
    }

    override fun onRetry() {

    }

    override fun onDismiss() {

    }
}

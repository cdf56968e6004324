/*
 * Builds the screen where a four-box one-time code is entered. onCreateView inflates the layout,
 * looks up each required child view and keeps them in a DetailLayoutBinding, or throws naming the
 * first view it cannot find. setupViews focuses the first box and opens the keyboard, then tints
 * the four underline views. It gives each box its own OtpTextWatcher, starts a CodeCountdownTimer
 * and wires two OtpActionListener instances. The host activity is kept as listener, and
 * OtpResultHandler reads both binding and listener once a login call returns.
 */
package app.otp

import app.base.BasePresenter
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DetailLayoutBinding
import app.presenters.OnButtonClickListener
import androidx.core.content.ContextCompat
import io.jalroren.R
import javax.inject.Inject
import app.login.ScreenPresenter
import utils.ViewUtils

class OtpFragment : MvpFragment<OtpFragment, ScreenPresenter>() {

    /**
     * Null until onCreateView has found every required view; setupViews and OtpResultHandler
     * dereference it with !!, so they must run only after that succeeds.
     */
    var binding: DetailLayoutBinding? = null
    /**
     * Set in onAttach; OtpResultHandler casts it to RegistrationActivity to move to the next step.
     */
    var listener: OnButtonClickListener? = null

    /**
     * Called to obtain a reference to the activity where this fragment is added.
     *
     * @param context the activity where this fragment is added
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface makes attaching fail at once, so listener is never left
        // null for a successfully attached fragment.
        if (context is OnButtonClickListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnButtonClickListener")
        }
    }


    /**
     * Filled by injection; getPresenter reads it, so injection must happen before the base class
     * asks for the presenter, or the lateinit access throws.
     */
    @Inject
    lateinit var presenter: ScreenPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_otp, container, false)
        // Id of the view looked up last, named in the error when it is missing
        var id = R.id.name_field
        // Any lookup that returns null leaves the block through return@run with id still holding
        // that view's id. If timer_text is absent, for example, the message below names
        // timer_text. A view of the wrong type throws ClassCastException from the cast instead.
        run {
            val firstDigitInput = ViewUtils.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = R.id.name_divider
            val firstDigitLine = ViewUtils.findChildViewById(id, view) ?: return@run
            id = R.id.email_field
            val fourthDigitInput = ViewUtils.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = R.id.email_divider
            val fourthDigitLine = ViewUtils.findChildViewById(id, view) ?: return@run
            id = R.id.login_button
            val loginButton = ViewUtils.findChildViewById(id, view) as AppCompatButton? ?: return@run
            id = R.id.progress_bar
            val progressBar = ViewUtils.findChildViewById(id, view) as ProgressBar? ?: return@run
            id = R.id.timer_layout
            val timerLayout = ViewUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.timer_text
            val timerText = ViewUtils.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = R.id.message_view
            val messageView = ViewUtils.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = R.id.phone_field
            val secondDigitInput = ViewUtils.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = R.id.phone_divider
            val secondDigitLine = ViewUtils.findChildViewById(id, view) ?: return@run
            id = R.id.code_field
            val thirdDigitInput = ViewUtils.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = R.id.code_divider
            val thirdDigitLine = ViewUtils.findChildViewById(id, view) ?: return@run
            id = R.id.title_text
            val titleText = ViewUtils.findChildViewById(id, view) as AppCompatTextView? ?: return@run

            // The layout's root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            binding = DetailLayoutBinding(
                root, firstDigitInput, firstDigitLine, fourthDigitInput, fourthDigitLine, loginButton, progressBar,
                timerLayout, timerText, messageView, secondDigitInput, secondDigitLine, thirdDigitInput, thirdDigitLine,
                titleText, 1
            )
            // Returns from onCreateView itself, so the throw below runs only when a lookup failed.
            return root
        }
        // getResourceName gives the full package:type/entry name for the missing id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its callbacks no longer reach a view that has been destroyed.
        codeTimer.cancel()
    }

    override fun setupViews() {
        binding!!.firstDigitInput.requestFocus()

        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Opens the soft keyboard for the first digit box that just took focus.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        // All four underline views start in the same neutral colour.
        binding!!.firstDigitLine.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.hint_on_grey_bg
            )
        )
        binding!!.secondDigitLine.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.hint_on_grey_bg
            )
        )
        binding!!.thirdDigitLine.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.hint_on_grey_bg
            )
        )
        binding!!.fourthDigitLine.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.hint_on_grey_bg
            )
        )

        // Each box gets its own watcher with a distinct index, 0 for the first box through 3 for
        // the fourth.
        val nameTextWatcher = OtpTextWatcher(this, 0)
        binding!!.firstDigitInput.addTextChangedListener(nameTextWatcher)

        val phoneTextWatcher = OtpTextWatcher(this, 1)
        binding!!.secondDigitInput.addTextChangedListener(phoneTextWatcher)


        val codeTextWatcher = OtpTextWatcher(this, 2)
        binding!!.thirdDigitInput.addTextChangedListener(codeTextWatcher)

        val emailTextWatcher = OtpTextWatcher(this, 3)
        binding!!.fourthDigitInput.addTextChangedListener(emailTextWatcher)
        // start() returns the timer itself, which is kept so onDestroyView can cancel it.
        codeTimer = CodeCountdownTimer(this, 0).start()

        // Index 0 goes to the resend-code text and 1 to the login button, so one listener class
        // serves both.
        val messageClickListener = OtpActionListener(this, 0)
        binding!!.resendCodeTextView.setOnClickListener(messageClickListener)
        val loginClickListener = OtpActionListener(this, 1)
        binding!!.loginButton.setOnClickListener(loginClickListener)

    }

    /**
     * Assigned in setupViews and cancelled in onDestroyView.
     */
    lateinit var codeTimer: CountDownTimer

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

}

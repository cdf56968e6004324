/*
 * Hosts the phone verification screen. onCreateView builds its view binding by hand and fails
 * loudly if a child view is missing. setupViews wires the four code fields to CodeTextWatcher,
 * starts a countdown and hands the resend label's clicks to ClickListenerDispatcher. The binding
 * exists only from onCreateView to onDestroyView, so the watchers and callbacks that read
 * binding!! work only while the view is alive. onDestroyView cancels the timer that only
 * setupViews assigns, so setupViews has to run first.
 */
package app.verify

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
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.inject.ProfilePresenter
import app.listeners.ClickListenerDispatcher
import app.otp.CodeCountdownTimer
import androidx.core.content.ContextCompat
import app.binding.FragmentVerifyBinding
import utils.ViewUtils

class VerifyMobileFragment : PresenterFragment<VerifyMobileFragment, ProfilePresenter>() {

    /**
     * Non-null only between onCreateView and onDestroyView; CodeTextWatcher and VerifyCallback
     * read it through binding!!.
     */
    var binding: FragmentVerifyBinding? = null
    /**
     * Not assigned in this class; being lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var verifyMobilePresenter: ProfilePresenter
    lateinit var codeTimer: CountDownTimer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558601, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131362421
        // Each lookup either moves missingId on to the next id or leaves the run block early.
        // After a failed lookup, missingId therefore still holds the id of the view that was
        // absent; for example, a null progress bar leaves the progress bar's id.
        run {
            val verifyCode1 = ViewUtils.findChildViewById(2131362421, view) as AppCompatEditText? ?: return@run
            missingId = 2131362422
            val code1Line = ViewUtils.findChildViewById(2131362422, view) ?: return@run
            missingId = 2131362652
            val verifyCode4 = ViewUtils.findChildViewById(2131362652, view) as AppCompatEditText? ?: return@run
            missingId = 2131362653
            val code4Line = ViewUtils.findChildViewById(2131362653, view) ?: return@run
            missingId = 2131363046
            val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar? ?: return@run
            missingId = 2131363109
            val linearLayout = ViewUtils.findChildViewById(2131363109, view) as LinearLayout? ?: return@run
            missingId = 2131363110
            val textView = ViewUtils.findChildViewById(2131363110, view) as AppCompatTextView? ?: return@run
            missingId = 2131363116
            val resendCode = ViewUtils.findChildViewById(2131363116, view) as AppCompatTextView? ?: return@run
            missingId = 2131363227
            val verifyCode2 = ViewUtils.findChildViewById(2131363227, view) as AppCompatEditText? ?: return@run
            missingId = 2131363228
            val code2Line = ViewUtils.findChildViewById(2131363228, view) ?: return@run
            missingId = 2131363445
            val verifyCode3 = ViewUtils.findChildViewById(2131363445, view) as AppCompatEditText? ?: return@run
            missingId = 2131363446
            val code3Line = ViewUtils.findChildViewById(2131363446, view) ?: return@run
            missingId = 2131363600
            val wrongCodeTextView = ViewUtils.findChildViewById(2131363600, view) as AppCompatTextView? ?: return@run
            // Reaching this point means all thirteen children were found; returning from inside
            // run skips the throw below.
            val root = view as ConstraintLayout
            binding = FragmentVerifyBinding(
                root, verifyCode1, code1Line, verifyCode4, code4Line, progressBar, linearLayout, textView,
                resendCode, verifyCode2, code2Line, verifyCode3, code3Line, wrongCodeTextView, 3
            )
            return root
        }
        // Reached only when a lookup failed; the resource name makes the exception identify the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This stops the countdown once the view is gone, and throws if setupViews never assigned
        // codeTimer.
        codeTimer.cancel()
        binding = null
    }

    override fun getPresenter(): BasePresenter<*> = verifyMobilePresenter

    /**
     * Every underline starts in the empty-field color that CodeTextWatcher restores when a field
     * is cleared, and each field gets the watcher whose kind matches its position.
     */
    override fun setupViews() {

        (binding!!.verifyCode1 as AppCompatEditText).requestFocus()
        // Focus goes to the first field before the soft keyboard is forced open, so typing starts
        // there.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        (binding!!.code1Line as View).setBackgroundColor(ContextCompat.getColor(requireActivity(), 2131099785))
        (binding!!.code2Line as View).setBackgroundColor(ContextCompat.getColor(requireActivity(), 2131099785))
        (binding!!.code3Line as View).setBackgroundColor(ContextCompat.getColor(requireActivity(), 2131099785))
        (binding!!.code4Line as View).setBackgroundColor(ContextCompat.getColor(requireActivity(), 2131099785))

        (binding!!.verifyCode1 as AppCompatEditText).addTextChangedListener(CodeTextWatcher(this, 0))
        (binding!!.verifyCode2 as AppCompatEditText).addTextChangedListener(CodeTextWatcher(this, 1))
        (binding!!.verifyCode3 as AppCompatEditText).addTextChangedListener(CodeTextWatcher(this, 2))
        (binding!!.verifyCode4 as AppCompatEditText).addTextChangedListener(CodeTextWatcher(this, 3))

        // CountDownTimer.start returns the timer itself, so codeTimer holds the running countdown
        // that onDestroyView cancels.
        codeTimer = CodeCountdownTimer(this, 1).start()
        (binding!!.resendCodeTextView as AppCompatTextView).setOnClickListener(ClickListenerDispatcher(this, 8))

    }

}

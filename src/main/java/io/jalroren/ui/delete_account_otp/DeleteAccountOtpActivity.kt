/*
 * Drives a screen for entering a one-time code across four single-digit fields, with resend and
 * submit actions and a countdown timer. onCreate inflates the layout and resolves each child view
 * in a fixed order, builds the binding from them, and throws at the first one that is missing. It
 * then focuses the first field and raises the keyboard. Next it colours the four underlines,
 * attaches a watcher per field and starts the timer before wiring both buttons. Hilt plumbing runs
 * alongside: an injector registered in init, and a component manager created lazily under
 * double-checked locking. onDestroy cancels the timer that onCreate started.
 */
package io.jalroren.ui.delete_account_otp

import app.base.BasePresenter
import app.inject.ActivityInjector
import app.otp.CodeCountdownTimer
import app.binding.DetailLayoutBinding
import app.ui3.PresenterActivity
import components.ComponentManagerHolder as GeneratedComponentHolder
import app.deleteaccount.otp.OtpClickListener
import app.deleteaccount.otp.OtpTextWatcher
import app.giftcard.ScreenPresenter
import app.deleteaccount.otp.DeleteAccountOtpView
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.viewmodel.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.jalroren.R
import utils.ViewUtils

class DeleteAccountOtpActivity : PresenterActivity<ScreenPresenter>(), DeleteAccountOtpView, GeneratedComponentHolder,
    GeneratedComponentManager<Any> {

    /**
     * createPresenter returns this field directly, so calling it before the field is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ScreenPresenter
    lateinit var binding: DetailLayoutBinding
    /**
     * Holds the timer started at the end of onCreate so that onDestroy can cancel it.
     */
    lateinit var codeTimer: CountDownTimer

    /**
     * Volatile makes a manager created under componentLock visible to other threads that read the
     * field without taking the lock.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var injected = false

    /**
     * Registered in the initializer so the injector runs as soon as a context is available, which
     * happens at the start of onCreate before any views are looked up.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 26))
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Wraps the default factory in Hilt's activity factory so view models obtained through this
     * activity can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked creation: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from each creating one; the non-null
     * assertion holds because only this method assigns the field and nothing resets it.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated without a parent and attached later through setContentView.
        val view = layoutInflater.inflate(2131558437, null, false)
        // Id of the view currently looked up, reported if it is missing from the layout
        var missingId = 2131362421
        // Each lookup first sets missingId to its own id, so when a lookup returns null the
        // nesting ends and the throw below names exactly that view; the views are checked in this
        // order and later ones are never looked up.
        val firstDigitInput = ViewUtils.findChildViewById(2131362421, view) as AppCompatEditText?
        if (firstDigitInput != null) {
            missingId = 2131362422
            val firstDigitLine = ViewUtils.findChildViewById(2131362422, view) as View?
            if (firstDigitLine != null) {
                missingId = 2131362652
                val fourthDigitInput = ViewUtils.findChildViewById(2131362652, view) as AppCompatEditText?
                if (fourthDigitInput != null) {
                    missingId = 2131362653
                    val fourthDigitLine = ViewUtils.findChildViewById(2131362653, view) as View?
                    if (fourthDigitLine != null) {
                        missingId = 2131362876
                        val submitButton = ViewUtils.findChildViewById(2131362876, view) as AppCompatButton?
                        if (submitButton != null) {
                            missingId = 2131363046
                            val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar?
                            if (progressBar != null) {
                                missingId = 2131363109
                                val contentLayout = ViewUtils.findChildViewById(2131363109, view) as LinearLayout?
                                if (contentLayout != null) {
                                    missingId = 2131363110
                                    val hintText = ViewUtils.findChildViewById(2131363110, view) as AppCompatTextView?
                                    if (hintText != null) {
                                        missingId = 2131363116
                                        val resendCodeText = ViewUtils.findChildViewById(2131363116, view) as AppCompatTextView?
                                        if (resendCodeText != null) {
                                            missingId = 2131363227
                                            val secondDigitInput = ViewUtils.findChildViewById(2131363227, view) as AppCompatEditText?
                                            if (secondDigitInput != null) {
                                                missingId = 2131363228
                                                val secondDigitLine = ViewUtils.findChildViewById(2131363228, view) as View?
                                                if (secondDigitLine != null) {
                                                    missingId = 2131363445
                                                    val thirdDigitInput =
                                                        ViewUtils.findChildViewById(2131363445, view) as AppCompatEditText?
                                                    if (thirdDigitInput != null) {
                                                        missingId = 2131363446
                                                        val thirdDigitLine = ViewUtils.findChildViewById(2131363446, view) as View?
                                                        if (thirdDigitLine != null) {
                                                            missingId = 2131363600
                                                            val titleText =
                                                                ViewUtils.findChildViewById(2131363600, view) as AppCompatTextView?
                                                            if (titleText != null) {
                                                                // The root is cast to ConstraintLayout; a layout
                                                                // with any other root type would throw
                                                                // ClassCastException here.
                                                                val rootLayout = view as ConstraintLayout
                                                                // The views are passed by position, so their order
                                                                // must match the binding's constructor; the
                                                                // properties read below, such as loginButton and
                                                                // resendCodeTextView, come from that binding.
                                                                binding = DetailLayoutBinding(
                                                                    rootLayout, firstDigitInput, firstDigitLine,
                                                                    fourthDigitInput, fourthDigitLine, submitButton,
                                                                    progressBar, contentLayout, hintText,
                                                                    resendCodeText, secondDigitInput, secondDigitLine,
                                                                    thirdDigitInput, thirdDigitLine, titleText, 0
                                                                )
                                                                // The hierarchy is attached before focus is
                                                                // requested, so the focus request and keyboard call
                                                                // act on views that are on screen.
                                                                setContentView(rootLayout)

                                                                // The first digit field gets focus and the keyboard
                                                                // is toggled so the user can type straight away;
                                                                // toggleSoftInput flips the keyboard's current state
                                                                // rather than always showing it.
                                                                binding.firstDigitInput.requestFocus()
                                                                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                                                                    InputMethodManager.SHOW_FORCED,
                                                                    0
                                                                )

                                                                // All four underlines start in the same colour,
                                                                // before any digit has been entered.
                                                                binding.firstDigitLine.setBackgroundColor(ContextCompat.getColor(this, R.color.textinput_background_color))
                                                                binding.secondDigitLine.setBackgroundColor(ContextCompat.getColor(this, R.color.textinput_background_color))
                                                                binding.thirdDigitLine.setBackgroundColor(ContextCompat.getColor(this, R.color.textinput_background_color))
                                                                binding.fourthDigitLine.setBackgroundColor(ContextCompat.getColor(this, R.color.textinput_background_color))

                                                                // Each watcher receives its field's position from 0
                                                                // to 3, in on-screen order from first to fourth, so
                                                                // a single watcher class can tell which digit
                                                                // changed.
                                                                binding.firstDigitInput.addTextChangedListener(OtpTextWatcher(this, 0))
                                                                binding.secondDigitInput.addTextChangedListener(OtpTextWatcher(this, 1))
                                                                binding.thirdDigitInput.addTextChangedListener(OtpTextWatcher(this, 2))
                                                                binding.fourthDigitInput.addTextChangedListener(OtpTextWatcher(this, 3))

                                                                // start() returns the timer itself, which is kept
                                                                // for cancellation in onDestroy.
                                                                codeTimer = CodeCountdownTimer(this, 3).start()
                                                                // One listener class serves both buttons, told apart
                                                                // by the second argument: 0 for resend and 1 for
                                                                // submit.
                                                                binding.resendCodeTextView.setOnClickListener(OtpClickListener(this, 0))
                                                                binding.loginButton.setOnClickListener(OtpClickListener(this, 1))
                                                                return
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null; missingId then holds that view's id, and
        // getResourceName turns it into a readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending tick and finish callbacks so they do not run after the activity
        // is destroyed.
        codeTimer.cancel()
    }

    companion object {
        const val defaultValue: Int = 0
    }
}

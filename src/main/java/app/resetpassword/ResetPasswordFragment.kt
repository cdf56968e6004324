/*
 * Reset-password screen that inflates its layout, checks six required child views and stores the
 * root, button, input field and progress bar in a binding. setupViews then attaches a click
 * dispatcher to the binding's button. ResetPasswordErrorHandler and ResetPasswordUiCallback reach
 * showError through the presenter's view to present messages as an error dialog.
 */
package app.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.tasks.actions.FragmentPreferredJobsBinding
import giftcard.ScreenPresenter
import io.jalroren.R
import app.listeners.ClickListenerDispatcher
import app.ui3.JobListFragment as BaseDialogFragment
import utils.ViewUtils

class ResetPasswordFragment : BaseFragment<ResetPasswordFragment, ScreenPresenter>() {
    /**
     * Null until onCreateView succeeds. setupViews and the callbacks dereference it with !!, so
     * they must run after that.
     */
    var binding: FragmentPreferredJobsBinding? = null
    /**
     * Must be assigned before getPresenter is called, or the lateinit access throws.
     */
    lateinit var resetPasswordPresenter: ScreenPresenter
    
    override fun setupViews() {
        (binding!!.B as AppCompatButton).setOnClickListener(ClickListenerDispatcher(this, 7))
    }
    
    override fun getPresenter(): ScreenPresenter = resetPasswordPresenter
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_reset_pass, container, false)
        // Every child view below is required; the first missing one is reported by name.
        var missingId = 2131362877
        // missingId is updated before each lookup, so when a lookup returns null it already holds
        // that view's ID.
        val confirmButton = ViewUtils.findChildViewById(2131362877, view) as AppCompatButton?
        if (confirmButton != null) {
            missingId = 2131362981
            val mobileInput = ViewUtils.findChildViewById(2131362981, view) as AppCompatEditText?
            if (mobileInput != null) {
                missingId = 2131362982
                // These three views are only checked for presence and are not kept in the binding.
                if (ViewUtils.findChildViewById(2131362982, view) as AppCompatTextView? != null) {
                    missingId = 2131362983
                    if (ViewUtils.findChildViewById(2131362983, view) as LinearLayout? != null) {
                        missingId = 2131362984
                        if (ViewUtils.findChildViewById(2131362984, view) as AppCompatTextView? != null) {
                            missingId = 2131363046
                            val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar?
                            if (progressBar != null) {
                                // The inflated root must be a ConstraintLayout, or this cast
                                // throws.
                                val root = view as ConstraintLayout
                                binding = FragmentPreferredJobsBinding(root, confirmButton, mobileInput, progressBar, 5)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    fun showError(errorMessage: String) {
        BaseDialogFragment.showErrorDialog(this, getString(R.string.error), errorMessage)
    }
}

/*
 * Builds the screen where the user ticks three checkboxes before accepting tasks. onCreateView
 * inflates the layout and binds its views into binding; onViewCreated attaches
 * acceptTaskPresenter, fills the two consent texts with clickable LinkSpan ranges and installs
 * ActionClickListener on the accept button and the example-image text. The presenter reaches back
 * to this fragment through presenter.view, which AcceptTaskErrorHandler and ActionClickListener
 * cast to this class. acceptTaskPresenter is lateinit and must be set before onViewCreated.
 */
package app.tasks2

import bindings.AcceptTaskBinding
import app.ui.steps.ProfileStepsPresenter
import app.ui3.AlertDialogFragment
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import utils.ViewUtils

class AcceptTaskFragment : JobListFragment() {
    /**
     * Set in onAttach and read by LinkSpan for the link colour and by ActionClickListener to start
     * MainActivity; reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var activityContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context
    }

    override fun getTheme(): Int = 2132082972

    lateinit var acceptTaskPresenter: ProfileStepsPresenter

    /**
     * Non-null only between onCreateView and onDestroyView; the listeners and
     * AcceptTaskErrorHandler dereference it with !!, so a click or callback after the view is
     * destroyed throws.
     */
    var binding: AcceptTaskBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows an alert titled with the error string, with the given text as its body.
     */
    fun showError(errorMessage: String) {
        // R.string.error
        AlertDialogFragment.showAlertDialog(this, resources.getString(2132017400), errorMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558527, container, false)
        // Binds the layout's views by hand and reports the first one that is missing
        var id = 2131361953
        // id is set before each lookup, so when any lookup returns null, control skips to the end
        // with id still naming that view for the exception message.
        if ((ViewUtils.findChildViewById(2131361953, view) as AppCompatImageView?) != null) {
            id = 2131362163
            val acceptButton = ViewUtils.findChildViewById(2131362163, view) as AppCompatButton?
            if (acceptButton != null) {
                id = 2131362231
                val deductionPoliciesCheckBox = ViewUtils.findChildViewById(2131362231, view) as AppCompatCheckBox?
                if (deductionPoliciesCheckBox != null) {
                    id = 2131362232
                    val deductionPoliciesText = ViewUtils.findChildViewById(2131362232, view) as AppCompatTextView?
                    if (deductionPoliciesText != null) {
                        id = 2131362681
                        if ((ViewUtils.findChildViewById(2131362681, view) as LinearLayout?) != null) {
                            id = 2131362682
                            val loadingProgressBar = ViewUtils.findChildViewById(2131362682, view) as ProgressBar?
                            if (loadingProgressBar != null) {
                                id = 2131363033
                                val termsCheckBox = ViewUtils.findChildViewById(2131363033, view) as AppCompatCheckBox?
                                if (termsCheckBox != null) {
                                    id = 2131363034
                                    val termsText = ViewUtils.findChildViewById(2131363034, view) as AppCompatTextView?
                                    if (termsText != null) {
                                        id = 2131363410
                                        val exampleImageCheckBox = ViewUtils.findChildViewById(2131363410, view) as AppCompatCheckBox?
                                        if (exampleImageCheckBox != null) {
                                            id = 2131363540
                                            val exampleImageText = ViewUtils.findChildViewById(2131363540, view) as AppCompatTextView?
                                            if (exampleImageText != null) {
                                                id = 2131363563
                                                if ((ViewUtils.findChildViewById(2131363563, view) as LinearLayout?) != null) {
                                                    // The root must be a ConstraintLayout, otherwise
                                                    // this cast throws ClassCastException.
                                                    val layout = view as ConstraintLayout
                                                    // The image and the two LinearLayouts are only
                                                    // checked for presence and are not kept in the
                                                    // binding.
                                                    binding = AcceptTaskBinding(layout, acceptButton, deductionPoliciesCheckBox, deductionPoliciesText,
                                                        loadingProgressBar, termsCheckBox, termsText, exampleImageCheckBox, exampleImageText, 2)
                                                    return layout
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
        // Reached only when a lookup failed; getResourceName turns the last tried id into a
        // readable resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is assigned before onCreate(arguments) runs, so anything the presenter reports
        // during onCreate can already reach this fragment.
        acceptTaskPresenter.view = this
        acceptTaskPresenter.onCreate(arguments)

        run {
            // R.string.checkbox_start_text, checkbox_1st_required_text, checkbox_2nd_required_text, checkbox_end_text
            val firstPart = getString(2132017291)
            val secondPart = getString(2132017288)
            val thirdPart = getString(2132017289)
            val fourthPart = getString(2132017290)
            // Parts are joined by single spaces, so each later part starts one character further
            // on per preceding space; the span offsets below add 1 or 2 for those spaces.
            val content = StringBuilder(firstPart, ).append(" ").append(secondPart).append(" ").append(thirdPart).append(" ").append(fourthPart)
            // The text is set as SPANNABLE and LinkMovementMethod is installed afterwards; without
            // the movement method, taps would not reach the ClickableSpans.
            val spannableString = SpannableString(content)
            val privacyPolicyClickableSpan = LinkSpan(this, 1)
            val termsOfServiceClickableSpan = LinkSpan(this, 2)
            // Covers exactly secondPart, which kind 1 opens as the privacy policy. With lengths 7
            // and 14, the span is 8 to 22.
            spannableString.setSpan(privacyPolicyClickableSpan, firstPart.length + 1, (firstPart + secondPart).length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Covers exactly thirdPart. With lengths 7, 14 and 10,
            // the span is 23 to 33.
            spannableString.setSpan(termsOfServiceClickableSpan, (firstPart + secondPart).length + 2, (firstPart + secondPart + thirdPart).length + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (binding!!.termsText as AppCompatTextView).setText(spannableString, TextView.BufferType.SPANNABLE)
            (binding!!.termsText as AppCompatTextView).movementMethod = LinkMovementMethod.getInstance()
        }

        run {
            // R.string.checkbox_start_text, deduction_policies, deduction_policies_end_text
            val firstPart = getString(2132017291)
            val secondPart = getString(2132017363)
            val thirdPart = getString(2132017364)
            val content = StringBuilder(firstPart, ).append(" ").append(secondPart).append(" ").append(thirdPart)
            val spannableString = SpannableString(content)
            // Kind 0 makes the link open a web page rather than StaticPagesActivity.
            val termsOfServiceClickableSpan = LinkSpan(this, 0)
            // Covers exactly secondPart, the only link in this text: with lengths 7 and 18, the
            // span is 8 to 26.
            spannableString.setSpan(termsOfServiceClickableSpan, firstPart.length + 1, (firstPart + secondPart).length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (binding!!.deductionPoliciesText as AppCompatTextView).setText(spannableString, TextView.BufferType.SPANNABLE)
            (binding!!.deductionPoliciesText as AppCompatTextView).movementMethod = LinkMovementMethod.getInstance()
        }

        (binding!!.acceptButton as AppCompatButton).setOnClickListener(ActionClickListener(this, 0))
        (binding!!.exampleImageText as AppCompatTextView).setOnClickListener(ActionClickListener(this, 1))
    }
}

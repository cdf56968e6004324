package app.lambda

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import io.jalroren.data.features.profile.model.request.VideoURlRequest
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.jalroren.ui.user.resetpassword.ResetPasswordActivity

import app.resetpassword.ResetPasswordFragment as MobileNumberFragment
import app.interview.InterviewPresenter as ProfileViewModel
import app.interview.InterviewCallbacks as ProfileViewModelAction
import giftcard.ScreenPresenter as ResetPasswordHandler
import taskaction.TaskActionClickListener
import taskaction.TaskActionFragment
import taskaction.TaskActionHandler
import app.verify.VerifyMobileFragment as VerificationFragment
import utils.ViewUtils

/**
 * One function object whose behaviour is picked by selector. Each branch casts receiver and
 * argument to its own types, so a wrong pairing fails with ClassCastException only when invoked,
 * not when constructed.
 */
class DispatchingLambda(
    val selector: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (selector) {
            11 -> {
                val viewModel = receiver as ProfileViewModel
                val accessUrl = argument as String
                val request = VideoURlRequest(accessUrl)
                val single = viewModel.interviewRepository.repository.api
                    .completeVideoInterview(request)
                    .subscribeOn(viewModel.ioScheduler)
                    .observeOn(viewModel.mainScheduler)
                single.subscribe(
                    SingleRequestSubscriber(
                        ProfileViewModelAction(viewModel, 17),
                        ProfileViewModelAction(viewModel, 18),
                        ProfileViewModelAction(viewModel, 19),
                        ProfileViewModelAction(viewModel, 20),
                        ProfileViewModelAction(viewModel, 21)
                    )
                )
                Unit
            }

            12 -> {
                // If the fragment is already gone, the number is dropped silently.
                val fragment = (receiver as ResetPasswordHandler).fragment as MobileNumberFragment?
                if (fragment != null) {
                    val mobileNo = argument as String
                    val activity = fragment.requireActivity() as ResetPasswordActivity
                    val nextFragment = VerificationFragment()
                    val bundle = Bundle()
                    // The number travels under the key "MobileNumber". A reader must use the same
                    // key.
                    bundle.putString("MobileNumber", mobileNo)
                    activity.showFragment(nextFragment, bundle)
                }
                Unit
            }

            else -> {
                // Every selector not matched above lands here, including unexpected values.
                val fragment = (receiver as TaskActionHandler).fragment as TaskActionFragment?
                if (fragment != null) {
                    val rejectType = argument as String
                    val context = fragment._context
                    // An unknown type shows an empty message.
                    val message: String = when (rejectType) {
                        "stop" -> {
                            // R.string.task_stopped
                            val stopped = context.resources.getString(2132018447)
                            val activity = fragment.requireActivity() as TaskDetailsActivity
                            // Only "stop" also sends the stop command, and it does so before the
                            // dialog opens.
                            activity.sendLocationServiceCommand("ACTION_STOP_LOCATION_SERVICE", null, null, null)
                            stopped
                        }
                        // R.string.task_apologised
                        "apology" -> context.resources.getString(2132018439)
                        // R.string.task_rejected
                        "reject" -> context.resources.getString(2132018445)
                        else -> ""
                    }
                    val layoutInflater: LayoutInflater = fragment.requireActivity().layoutInflater
                    val view = layoutInflater.inflate(2131558503, null, false)
                    // missingId follows the view being looked up, so the exception names the first
                    // one absent.
                    var missingId = 2131362000
                    val button: AppCompatButton? = ViewUtils.findChildViewById(2131362000, view) as AppCompatButton?
                    if (button != null) {
                        missingId = 2131362780
                        if ((ViewUtils.findChildViewById(2131362780, view) as AppCompatTextView?) != null) {
                            missingId = 2131363102
                            if ((ViewUtils.findChildViewById(2131363102, view) as AppCompatImageView?) != null) {
                                missingId = 2131363106
                                val messageView: TextView? = ViewUtils.findChildViewById(2131363106, view) as AppCompatTextView?
                                if (messageView != null) {
                                    val layout = view as ConstraintLayout
                                    button.setOnClickListener(TaskActionClickListener(fragment, 1))
                                    messageView.text = message
                                    val wrapper = ContextThemeWrapper(fragment.requireActivity(), 2132082690)
                                    val builder = AlertDialog.Builder(wrapper)
                                    builder.setView(layout)
                                    // The dialog cannot be cancelled, so it is closed only through
                                    // the button's listener.
                                    builder.setCancelable(false)
                                    val dialog: Dialog = builder.create()
                                    dialog.show()
                                    // finishAction runs right after the dialog is shown, without
                                    // waiting for it to close.
                                    fragment.finishAction()
                                    return Unit
                                }
                            }
                        }
                    }
                    // Thrown when any of the four views is absent. A null fragment, by contrast,
                    // returns Unit silently.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                    )
                }
                Unit
            }
        }
    }
}

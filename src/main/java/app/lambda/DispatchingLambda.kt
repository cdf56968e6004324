/*
 * Wraps a numeric selector, a receiver and an argument as a no-argument function, so one class can
 * carry several deferred actions. Calling it switches on the selector: 11 sends the argument to
 * completeVideoInterview, and 12 opens a VerificationFragment with the argument as the mobile
 * number. The caller must pair each selector with the matching receiver and argument types, or the
 * unchecked casts throw ClassCastException. Every branch returns Unit, and any other selector does
 * nothing.
 */
package app.lambda

import android.os.Bundle

import io.jalroren.data.features.profile.model.request.VideoURlRequest
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.user.resetpassword.ResetPasswordActivity

import app.resetpassword.ResetPasswordFragment as MobileNumberFragment
import app.interview.InterviewPresenter as ProfileViewModel
import app.interview.InterviewCallbacks as ProfileViewModelAction
import giftcard.ScreenPresenter as ResetPasswordHandler



import app.verify.VerifyMobileFragment as VerificationFragment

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
                // Nothing is sent until subscribe below. The request runs on ioScheduler and its
                // results are delivered on mainScheduler.
                val single = viewModel.interviewRepository.repository.api
                    .completeVideoInterview(request)
                    .subscribeOn(viewModel.ioScheduler)
                    .observeOn(viewModel.mainScheduler)
                // The five callbacks share the same viewModel and differ only by ids 17 to 21.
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
                // A null fragment skips navigation rather than throwing, but a non-null fragment
                // of another type still fails the cast.
                val fragment = (receiver as ResetPasswordHandler).fragment as MobileNumberFragment?
                if (fragment != null) {
                    val mobileNo = argument as String
                    // requireActivity throws IllegalStateException if the fragment is not
                    // attached.
                    val activity = fragment.requireActivity() as ResetPasswordActivity
                    val nextFragment = VerificationFragment()
                    val bundle = Bundle()
                    // For example, an argument of "0123" can be read back with
                    // getString("MobileNumber").
                    bundle.putString("MobileNumber", mobileNo)
                    activity.showFragment(nextFragment, bundle)
                }
                Unit
            }

            else -> Unit // the task-action dialog branch is in src/left-out (its classes are not in the first commit)
        }
    }
}

/*
 * Routes a click to one of many screen-specific handlers. Each instance pairs a target object with
 * an integer action code, and onClick switches on that code, casts the target to the type that
 * code expects, and runs the matching behaviour. Most branches close or pop the current screen, or
 * start another activity. A few branches first validate form input, then start an RxJava request
 * on the presenter's IO scheduler and observe it on the presenter's UI scheduler. The code and
 * target must be created together: a mismatched pair fails with a ClassCastException at click
 * time, and an unlisted code does nothing.
 */
package app.listeners

import app.actions.PresenterAction
import app.registration2.RegistrationFragment
import app.registration2.RegistrationInfoView
import app.registration2.RegistrationInfoPresenter as RegistrationPresenter
import app.registration2.RegistrationResultCallback
import app.registration2.RequestErrorMapper
import app.hilt.fragment.RegistrationFragment as SetPasswordFragment
import app.tasks2.AcceptTaskFragment
import app.tasks2.JobDetailsFragment
import app.tasks2.TaskTimerFragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.attendance.objection.TaskDetailsFragment

import com.google.android.material.textfield.TextInputLayout


import io.jalroren.domain.features.user.model.CompleteRegistrationRequest
import io.jalroren.domain.features.user.model.RequestOtpRequest
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.profile.ProfileActivity
import io.jalroren.ui.profile.gift_cards.my_cards.activity.MyCardsActivity
import io.jalroren.ui.profile.garrivex.GarriVexActivity
import io.jalroren.ui.profile.personal_info.PersonalInfoActivity
import io.jalroren.ui.profile.steps.ProfileStepsActivity
import io.jalroren.ui.profile.work_time.WorkTimeActivity
import io.jalroren.ui.setting.staticpages.StaticPagesActivity
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.jalroren.ui.user.registration.RegistrationActivity
import io.jalroren.ui.user.registration.complete_registration.CompleteRegistrationActivity
import io.jalroren.ui.user.registration.register_complete.RegistrationCompleteActivity
import io.jalroren.ui.user.registrationwebview.RegistrationWebViewActivity

import java.util.regex.Pattern

import app.auth.usecase.ProfileRepositoryHolder as CompleteRegistrationRepository
import app.auth.usecase.ProfileRepositoryHolder
import app.auth.usecase.SettingsRepositoryHolder
import suppliers.ErrorFactory
import io.reactivex.Completable
import app.lambda.DispatchingLambda
import app.resetpassword.ResetPasswordErrorHandler
import app.resetpassword.ResetPasswordFragment
import app.resetpassword.ResetPasswordUiCallback
import app.verify.IgnoreErrorHandler
import app.verify.NoOpFunction
import app.verify.VerifyCallback
import app.verify.VerifyMobileFragment
import app.garrivex.ui.DetailsFragment
import app.garrivex.ui.GarriVexFragment
import app.profile3.ProfileFragment2 as ProfileStepsCardFragment
import app.ranking.ui.RankingFragment as ProfileSectionFragment
import app.points2.PointsFragment as ProfileDetailsFragment
import app.multitask.ChooseMultiTaskDaysFragment
import app.multitask.MultiTaskTimeAdapter
import app.ui3.AlertDialogFragment
import app.collections.CollectionUtils
import app.location.LocationCheckFragment
import app.business.ui.BusinessProfileFragment
import app.listeners.item.AllJobsFragment
import app.listeners.item.PreferredJobsFragment
import app.phonecall.PhoneCallPresenter
import utils.ViewUtils

/**
 * Holds the click target and the code that selects its branch; both are fixed at construction and
 * exposed to Java as plain fields. The runtime type of `object` must be the one the chosen branch
 * casts to.
 */
class ClickListenerDispatcher(@JvmField val `object`: Any, @JvmField val action: Int) :
    View.OnClickListener {
    /**
     * The clicked view is ignored; the outcome depends only on action and `object`.
     */
    override fun onClick(view: View?) {

        // There is no else branch, so any code not listed below leaves the click without effect.
        when (action) {
            0 -> {
                // Opens CompleteRegistrationActivity. finishAffinity then closes this activity and
                // the ones below it with the same affinity in the task, so Back cannot return to
                // them.
                val activity = `object` as RegistrationCompleteActivity
                activity.startActivity(
                    Intent(
                        activity,
                        CompleteRegistrationActivity::class.java
                    )
                )
                activity.finishAffinity()
            }
            1 -> {
                val activity = `object` as MyCardsActivity
                activity.finish()
            }
            2 -> {
                // Registration form submit. The error texts and field backgrounds are cleared
                // before any check, so errors from an earlier attempt do not stay visible.
                val fragment = `object` as RegistrationFragment
                // reset the fields to their default state before validating again
                (fragment.binding!!.firstNameLayout as TextInputLayout).error = ""
                (fragment.binding!!.middleNameLayout as TextInputLayout).error = ""
                (fragment.binding!!.lastNameLayout as TextInputLayout).error = ""
                (fragment.binding!!.mobileLayout as TextInputLayout).error = ""
                (fragment.binding!!.firstNameEditText as AppCompatEditText).setBackgroundResource(2131231302)
                (fragment.binding!!.middleNameEditText as AppCompatEditText).setBackgroundResource(2131231302)
                (fragment.binding!!.lastNameEditText as AppCompatEditText).setBackgroundResource(2131231302)
                (fragment.binding!!.mobileEditText as AppCompatEditText).setBackgroundResource(2131231302)
                // All four fields are read and checked independently, so a single click reports
                // every empty field at once rather than only the first one.
                val presenter: RegistrationPresenter = fragment.registrationInfoPresenter
                val firstName: String = (fragment.binding!!
                    .firstNameEditText as AppCompatEditText).getText().toString()
                val middleName: String = (fragment.binding!!
                    .middleNameEditText as AppCompatEditText).getText().toString()
                val lastName: String = (fragment.binding!!
                    .lastNameEditText as AppCompatEditText).getText().toString()
                val mobileNumber: String = (fragment.binding!!
                    .mobileEditText as AppCompatEditText).getText().toString()
                if (firstName.isEmpty()) {
                    // The presenter's view can be null, for example when it is detached; in that
                    // case the error is skipped and nothing else changes.
                    val baseView = presenter.baseView as RegistrationInfoView?
                    if (baseView != null) baseView.showFirstNameError()
                }
                if (middleName.isEmpty()) {
                    val baseView = presenter.baseView as RegistrationInfoView?
                    if (baseView != null) baseView.showMiddleNameError()
                }
                if (lastName.isEmpty()) {
                    val baseView = presenter.baseView as RegistrationInfoView?
                    if (baseView != null) baseView.showLastNameError()
                }
                if (mobileNumber.isEmpty()) {
                    val baseView = presenter.baseView as RegistrationInfoView?
                    if (baseView != null) baseView.showMobileError()
                }
                // The OTP request is sent only when all four fields are non-empty. For example, an
                // empty middle name shows only the middle-name error and sends nothing.
                if (firstName.length > 0 && middleName.length > 0 && lastName.length > 0 && mobileNumber.length > 0) {
                    // The entered text gets "966" prepended with no format check, so "512345678"
                    // becomes "966512345678". Unlike actions 7 and 8, this branch runs no pattern
                    // match.
                    val phoneNumber = "966$mobileNumber"
                    val repositoryHolder =
                        presenter.profileRepositoryHolder as ProfileRepositoryHolder
                    // requestOtp is subscribed on ioScheduler and observed on uiScheduler.
                    // Success, error and UI callbacks are separate objects bound to the same
                    // presenter, and each is told apart only by its code.
                    repositoryHolder.repository.api.requestOtp(
                        RequestOtpRequest(firstName, middleName, lastName, phoneNumber)
                    )
                            .subscribeOn(presenter.ioScheduler)
                            .observeOn(presenter.uiScheduler)
                            .subscribe(
                                CompletableRequestSubscriber(
                                    PresenterAction(presenter, 8),
                                    RequestErrorMapper(presenter),
                                    RegistrationResultCallback(presenter, 5),
                                    RegistrationResultCallback(presenter, 6)
                                )
                            )
                }
            }
            3 -> {
                // Password step. The OTP and mobile number come from the presenter of the hosting
                // RegistrationActivity, so this fragment must be hosted there.
                val fragment = `object` as SetPasswordFragment
                val presenter2: RegistrationPresenter = fragment.presenter
                val registrationActivity: RegistrationActivity =
                    fragment.requireActivity() as RegistrationActivity
                // The `as String` casts throw if the host presenter has no OTP or number stored
                // yet.
                val otp: String = registrationActivity.presenter.otp as String
                val mobileNumber: String = registrationActivity.presenter.mobileNumber as String
                val password: String = (fragment.binding!!
                    .password as AppCompatEditText).getText().toString()
                val confirmPassword: String = (fragment.binding!!
                    .confirmPassword as AppCompatEditText).getText().toString()
                // valid tracks only emptiness; a mismatch is checked separately below.
                var valid = true
                if (password.isEmpty()) {
                    val baseView = presenter2.baseView as RegistrationInfoView?
                    if (baseView != null) baseView.showPasswordError("Please fill password")
                    valid = false
                }
                if (confirmPassword.isEmpty()) {
                    val baseView = presenter2.baseView as RegistrationInfoView?
                    if (baseView != null) baseView.showPasswordConfirmationError()
                    valid = false
                }
                // The mismatch check runs first. With "abc" and "", the confirmation error and
                // then "Password doesn't match" are shown. With both fields empty they are equal,
                // but valid is false, so two errors appear and no request is made.
                if (password != confirmPassword) {
                    val baseView = presenter2.baseView as RegistrationInfoView?
                    if (baseView != null) baseView.showPasswordError("Password doesn't match")
                } else if (valid) {
                    // The first field of the request is left null; the password, the OTP and the
                    // stored mobile number fill the rest.
                    val request = CompleteRegistrationRequest(
                        null,
                        password,
                        otp,
                        mobileNumber
                    )
                    val repository: CompleteRegistrationRepository =
                        presenter2.completeRegistrationRepository as CompleteRegistrationRepository
                    // completeRegistration is subscribed through SingleRequestSubscriber, with
                    // four RegistrationResultCallback instances coded 7 to 10 on the same
                    // presenter.
                    repository.repository.api.completeRegistration(request)
                        .subscribeOn(presenter2.ioScheduler)
                        .observeOn(presenter2.uiScheduler)
                        .subscribe(
                            SingleRequestSubscriber(
                                RegistrationResultCallback(presenter2, 7),
                                RegistrationResultCallback(presenter2, 8),
                                RegistrationResultCallback(presenter2, 9),
                                RegistrationResultCallback(presenter2, 10)
                            )
                        )
                }
            }
            4 -> {
                // Pops the GarriVex back stack, or finishes the activity when nothing is left to
                // pop.
                val activity = `object` as GarriVexActivity
                activity.popBackStackOrFinish()
            }
            5 -> {
                // Swaps the host GarriVexActivity to a fresh GarriVexFragment, passing null as the
                // first argument.
                val fragment = `object` as DetailsFragment
                (fragment.requireActivity() as GarriVexActivity).replaceFragment(
                    null,
                    GarriVexFragment()
                )
            }
            6 -> {
                val activity = `object` as RegistrationWebViewActivity
                activity.finish()
            }
            7 -> {
                // Forgot-password submit. Nothing happens when the mobile field is null or empty.
                val forgotPasswordFragment = `object` as ResetPasswordFragment
                val mobileNumber: CharSequence? =
                    (forgotPasswordFragment.binding!!.C as AppCompatEditText).getText()
                if (mobileNumber != null && mobileNumber.length > 0) {
                    val presenter = forgotPasswordFragment.resetPasswordPresenter
                    // As in action 2, "966" is prepended to whatever was typed.
                    val phoneNumber = "966$mobileNumber"
                    val source = presenter.settingsRepositoryHolder as SettingsRepositoryHolder
                    // The pattern accepts an optional "+" or "00", then "9665", then exactly eight
                    // digits. Because "966" is already prepended, the typed text must be "5" plus
                    // eight digits. "512345678" passes, while "0512345678" becomes "9660512345678"
                    // and fails.
                    val pattern = Pattern.compile("^(\\+|[0]{2})?9665[0-9]{8}$")
                    // check if mobile number is correct
                    val call: Completable =
                        if (phoneNumber.length == 0 || !pattern.matcher(phoneNumber).matches()) Completable.error(
                            ErrorFactory(2)
                        ) else source.repository.api.sendOtp(phoneNumber)

                    // A rejected number becomes Completable.error(ErrorFactory(2)) instead of
                    // throwing. It then goes through the same schedulers and the same subscriber
                    // as the real sendOtp call. The pattern is compiled again on every click.
                    val single = call.subscribeOn(presenter.ioScheduler).observeOn(presenter.uiScheduler)
                    single.subscribe(
                        CompletableRequestSubscriber(
                            DispatchingLambda(12, presenter, phoneNumber),
                            ResetPasswordErrorHandler(presenter),
                            ResetPasswordUiCallback(0, presenter),
                            ResetPasswordUiCallback(1, presenter)
                        )
                    )
                }
            }
            8 -> {
                // Resend-code button. The number comes from presenter.extra with no prefix added,
                // so it must already be in full form, such as "966512345678" or "+966512345678".
                val fragment = `object` as VerifyMobileFragment
                val presenter = fragment.verifyMobilePresenter
                val mobileNumber = presenter.extra as String?
                if (mobileNumber != null) {
                    val source = presenter.secondary as SettingsRepositoryHolder
                    val pattern = Pattern.compile("^(\\+|[0]{2})?9665[0-9]{8}$")
                    // check if mobile number is correct
                    val call: Completable =
                        if (mobileNumber.length == 0 || !pattern.matcher(mobileNumber).matches()) Completable.error(
                            ErrorFactory(2)
                        ) else source.repository.api.sendOtp(mobileNumber)
                    // Errors are handed to ignoring handlers and success to a no-op, so only
                    // VerifyCallback with code 0 has a distinct role in this subscription.
                    val single = call.subscribeOn(presenter.ioScheduler).observeOn(presenter.uiScheduler)
                    single.subscribe(
                        CompletableRequestSubscriber(
                            NoOpFunction.INSTANCE,
                            IgnoreErrorHandler.ignoreAppError,
                            IgnoreErrorHandler.ignoreRequestError,
                            VerifyCallback(presenter, 0)
                        )
                    )
                }
                // The timer UI is reset even when the stored number is null: the remaining-time
                // row is shown and the resend text is hidden.
                ViewUtils.setVisible(
                    fragment.binding!!.remainingTimeLinearLayout as LinearLayout,
                    true
                )
                ViewUtils.setVisible(fragment.binding!!.resendCodeTextView as AppCompatTextView, false)
                // The timer is cancelled before start, so a countdown that is already running
                // restarts from the beginning instead of getting a second start on top of it.
                val timer: CountDownTimer = fragment.codeTimer
                timer.cancel()
                val startTimer: CountDownTimer = fragment.codeTimer
                startTimer.start()
            }
            9 -> {
                val activity = `object` as PersonalInfoActivity
                // Closes PersonalInfoActivity.
                activity.finish()
            }
            10 -> {
                // Opens ProfileActivity to show AllJobsFragment, passing the currently selected
                // job ids under "FavoriteJobsIds".
                val fragment = `object` as PreferredJobsFragment
                val extras = Bundle()
                extras.putIntegerArrayList(
                    "FavoriteJobsIds",
                    fragment.selectedJobIds
                )
                val clazz: Class<*> = AllJobsFragment::class.java
                val bundle = Bundle()
                // The class name under "FragmentNameKey" and the ids are merged into one bundle.
                // Their keys differ, so putAll overwrites nothing.
                bundle.putString("FragmentNameKey", clazz.getName())
                bundle.putAll(extras)
                val intent =
                    Intent(fragment.requireActivity(), ProfileActivity::class.java)
                intent.putExtras(bundle)
                fragment.requireActivity().startActivity(intent)
            }
            11 -> {
                // Starts ProfileStepsActivity from this fragment.
                val fragment = `object` as ProfileStepsCardFragment
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        ProfileStepsActivity::class.java
                    )
                )
            }
            12 -> {
                // Delegates Back to the host, which must be a ProfileActivity; action 14 behaves
                // the same for a different fragment type.
                val fragment = `object` as ProfileSectionFragment
                (fragment.requireActivity() as ProfileActivity).popBackStackOrFinish()
            }
            13 -> {
                // Closes ProfileStepsActivity.
                val activity = `object` as ProfileStepsActivity
                activity.finish()
            }
            14 -> {
                val fragment = `object` as ProfileDetailsFragment
                (fragment.requireActivity() as ProfileActivity).popBackStackOrFinish()
            }
            15 -> {
                // Pops WorkTimeActivity's back stack, or finishes it when the stack is empty.
                val activity = `object` as WorkTimeActivity
                activity.popBackStackOrFinish()
            }
            16 -> {
                // Closes StaticPagesActivity.
                val activity = `object` as StaticPagesActivity
                activity.finish()
            }
            17 -> {
                // Asks for the CALL_PHONE permission through the presenter's launcher; the grant
                // or denial is handled by that launcher's callback.
                val presenter = `object` as PhoneCallPresenter
                presenter.callPermissionLauncher.launch("android.permission.CALL_PHONE")
            }
            18 -> {
                // isDismissed is set before the host finishes. finish() only schedules the close,
                // so the fragment is still attached when startActivity runs below.
                val taskTimerFragment = `object` as TaskTimerFragment
                taskTimerFragment.isDismissed = true
                taskTimerFragment.requireActivity().finish()
                // The intent is built from appContext rather than the closing activity, and it
                // carries this fragment's taskId under "TASK_ID".
                val intent = Intent(
                    taskTimerFragment.appContext,
                    TaskDetailsActivity::class.java
                )
                intent.putExtra("TASK_ID", taskTimerFragment.taskId)
                taskTimerFragment.startActivity(intent)
            }
            19 -> {
                // NEW_TASK together with CLEAR_TASK clears the current task, leaving MainActivity
                // as its only activity, opened with "OpenPreviousTasksTab" set to true.
                val fragment = `object` as JobDetailsFragment
                val intent =
                    Intent(fragment.requireActivity(), MainActivity::class.java)
                intent.putExtra("OpenPreviousTasksTab", true)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                fragment.startActivity(intent)
            }
            20 -> {
                // Confirms the multi-day choice only once enough days are selected. For example,
                // with minAcceptedDays 3 and selectedDays 2, the alert branch runs.
                val fragment = `object` as ChooseMultiTaskDaysFragment
                val presenter = fragment.chooseMultiTaskDaysPresenter
                if (presenter.selectedDays >= presenter.minAcceptedDays) {
                    val extras = Bundle()
                    val taskId: Int = presenter.taskId
                    // A taskId of 0 is treated as having no task, and the click does nothing.
                    if (taskId != 0) {
                        extras.putInt("TASK_ID", taskId)
                        // The dialog is built from the presenter's view, not from the clicked
                        // fragment. A null view also makes the click do nothing.
                        val fragment2 = presenter.view as ChooseMultiTaskDaysFragment?
                        if (fragment2 != null) {
                            // The adapter's selected time ids are converted to an IntArray under
                            // "MultiTaskIds", next to "TASK_ID", for AcceptTaskFragment.
                            extras.putIntArray(
                                "MultiTaskIds",
                                CollectionUtils.toIntArray(((fragment2.binding!!.timesRecyclerView as RecyclerView).getAdapter() as MultiTaskTimeAdapter).selectedIds)
                            )
                            val acceptTaskFragment =
                                AcceptTaskFragment()
                            acceptTaskFragment.setArguments(extras)
                            // The accept dialog is shown through the child fragment manager, so it
                            // belongs to this fragment.
                            acceptTaskFragment.show(
                                fragment2.getChildFragmentManager(),
                                acceptTaskFragment.getTag()
                            )
                        }
                    }
                } else {
                    val fragment2 = presenter.view as ChooseMultiTaskDaysFragment?
                    if (fragment2 != null) {
                        // The presenter's title is used as the alert message, under the error
                        // heading.
                        val errorMessage: String = presenter.title
                        AlertDialogFragment.showAlertDialog(
                            fragment2,
                            // R.string.error
                            fragment2.getResources().getString(2132017400),
                            errorMessage
                        )
                    }
                }
            }
            21 -> {
                // Closes the current screen and opens TaskDetailsActivity again for the same task.
                val taskDetailsFragment = `object` as TaskDetailsFragment
                taskDetailsFragment.requireActivity().finish()
                val intent = Intent(
                    taskDetailsFragment.requireActivity(),
                    TaskDetailsActivity::class.java
                )
                val arguments2: Bundle? = taskDetailsFragment.getArguments()
                // When arguments exist, Bundle.getInt returns 0 if "TASK_ID" is absent. When there
                // are no arguments at all, a null extra is put instead.
                intent.putExtra("TASK_ID", if (arguments2 != null) arguments2.getInt("TASK_ID") else null)
                taskDetailsFragment.startActivity(intent)
            }
            22 -> {
                // Back from the business profile; the host must be TaskDetailsActivity.
                val fragment = `object` as BusinessProfileFragment
                (fragment.requireActivity() as TaskDetailsActivity).popBackStackOrFinish()
            }
            26 -> {
                // All location work, including any permission handling, happens inside
                // requestLocation.
                val locationCheckFragment = `object` as LocationCheckFragment
                locationCheckFragment.requestLocation()
            }
        }
    }
}

/*
 * Runs one of several fixed UI actions from a single zero-argument function object, picked by the
 * integer kind that is set at construction. In invoke, each branch casts captured to the presenter
 * type that branch expects, reads that presenter's attached view or extra, and does nothing if it
 * is null. Otherwise the branch shows a toast, starts an activity, or swaps one dialog for
 * another. Passing a captured value of the wrong type for its kind fails at the cast with a
 * ClassCastException.
 */
package app.gateway

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.NumberPicker
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AlertDialog
import utils.ViewUtils
import app.attendance.objection.AttendanceObjectionFragment
import app.attendance.objection.AttendanceObjectionPresenter
import app.attendance.objection.TaskDetailsFragment
import app.auth.task.TaskAuthenticationFragment
import app.inject.ProfilePresenter
import app.listeners.item.AllJobsFragment as SelectLocationFragment
import app.profile2.ProfileImageContract
import app.registration2.RegistrationInfoPresenter
import questionnaire.QuestionnaireFragment as RejectWarningFragment
import app.session.MainPresenter
import app.tasks2.ActionClickListener
import app.tasks2.TaskExtendFragment as ExtendTimeFragment
import app.tasks2.AcceptTaskFragment as ProfilePhotosDialog
import app.newpassword.CreateNewPasswordFragment as TaskTimeFragment
import app.ui.steps.ProfileStepsPresenter
import app.giftcard.ScreenPresenter as PresenterFragment2
import io.jalroren.ui.delete_account_otp.DeleteAccountOtpActivity
import io.jalroren.ui.profile.profile_image.ProfileImageActivity
import io.jalroren.ui.setting.SettingFragment
import io.jalroren.ui.user.login.LoginActivity
import kotlin.jvm.internal.Lambda

/**
 * Shared no-argument lambda: [kind] selects the body, [captured] is the value it works on.
 */
class LambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Every branch returns Unit, except kind 26, which throws when the dialog layout lacks a
     * required view.
     */
    override fun invoke(): Any? {
        // Only 2, 8, 10, 21, 23, 26 and 27 have their own branches; any other kind falls through
        // to the else branch at the end.
        return when (kind) {
            2 -> {
                val fragment = (captured as RegistrationInfoPresenter).extra as TaskTimeFragment?
                if (fragment != null) {
                    Toast.makeText(fragment.requireActivity(), fragment.resources.getString(io.jalroren.R.string.toast_taskTimeError), 1).show()
                    val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
                    // Assigning flags replaces any flags already on the intent instead of adding
                    // to them.
                    intent.flags = 268468224
                    fragment.startActivity(intent)
                }
                Unit
            }
            8 -> {
                val fragment = (captured as ProfilePresenter).view as SelectLocationFragment?
                if (fragment != null) {
                    Toast.makeText(fragment.requireActivity(), fragment.resources.getString(io.jalroren.R.string.toast_selectLocationError), 0).show()
                    // The flag is set before openProfile is called, so it already holds true
                    // during that call.
                    fragment.openedFromMain = true
                    fragment.openProfile()
                }
                Unit
            }
            10 -> {
                val contract = (captured as RegistrationInfoPresenter).extra as ProfileImageContract?
                if (contract != null) {
                    // The extra must be both a ProfileImageContract and a ProfileImageActivity;
                    // any other implementation of the contract fails this cast.
                    val activity = contract as ProfileImageActivity
                    Toast.makeText(activity, activity.resources.getString(io.jalroren.R.string.toast_permissionError), 0).show()
                }
                Unit
            }
            21 -> {
                val fragment = (captured as ProfileStepsPresenter).view as RejectWarningFragment?
                if (fragment != null) {
                    // The fragment is dismissed first, and the toast is then shown through its
                    // activity.
                    fragment.dismiss()
                    Toast.makeText(fragment.requireActivity(), fragment.resources.getString(io.jalroren.R.string.toast_rejectWarning), 1).show()
                }
                Unit
            }
            23 -> {
                val fragment = (captured as MainPresenter).view as SettingFragment?
                if (fragment != null) {
                    val activity = fragment.requireActivity()
                    // The delete-account screen is started with no extras.
                    fragment.startActivity(Intent(activity, DeleteAccountOtpActivity::class.java))
                }
                Unit
            }
            26 -> {
                val fragment = (captured as ProfileStepsPresenter).view as ProfilePhotosDialog?
                if (fragment != null) {
                    val layoutInflater = fragment.requireActivity().layoutInflater
                    // With a null parent and attachToRoot false, inflate returns the layout's own
                    // root view, not attached to any parent.
                    val view = layoutInflater.inflate(io.jalroren.R.layout.dialog_profile, null, false)
                    // missingId always holds the ID currently being checked, so the exception
                    // names the first view that is absent; for example, if imgBtnClose is found
                    // but tvPendingLater is not, the message names tvPendingLater.
                    var missingId = io.jalroren.R.id.imgBtnClose
                    if ((ViewUtils.findChildViewById(io.jalroren.R.id.imgBtnClose, view) as AppCompatImageView?) != null) {
                        missingId = io.jalroren.R.id.tvPendingLater
                        if ((ViewUtils.findChildViewById(io.jalroren.R.id.tvPendingLater, view) as AppCompatTextView?) != null) {
                            missingId = io.jalroren.R.id.tvaddProfilePhotos
                            if ((ViewUtils.findChildViewById(io.jalroren.R.id.tvaddProfilePhotos, view) as AppCompatTextView?) != null) {
                                missingId = io.jalroren.R.id.addPicture1
                                val button = ViewUtils.findChildViewById(io.jalroren.R.id.addPicture1, view) as AppCompatButton?
                                if (button != null) {
                                    // The root of dialog_profile has to be a ConstraintLayout, or
                                    // this cast throws.
                                    val layout = view as ConstraintLayout
                                    button.setOnClickListener(ActionClickListener(fragment, 2))
                                    val activity = fragment.requireActivity()
                                    val themedContext = ContextThemeWrapper(activity, io.jalroren.R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                                    val builder = AlertDialog.Builder(themedContext)
                                    builder.setView(layout)
                                    // A non-cancelable dialog ignores back presses and outside
                                    // touches, so only the views inside the layout can close it.
                                    builder.setCancelable(false)
                                    val dialog = builder.create()
                                    dialog.show()
                                    // The new alert dialog is shown first, and only then is the
                                    // current fragment dismissed.
                                    fragment.dismiss()
                                    // This early return is the only way out of the branch that
                                    // skips the throw below.
                                    return Unit
                                }
                            }
                        }
                    }
                    // Reached only when one of the four required views is missing.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                Unit
            }
            27 -> {
                val fragment = (captured as PresenterFragment2).view as ExtendTimeFragment?
                if (fragment != null) {
                    val arguments = fragment.arguments
                    // When the fragment has no arguments, nothing happens and the extend dialog
                    // stays open.
                    if (arguments != null) {
                        // The extend fragment's own Bundle is changed in place and then handed to
                        // the new fragment, so both fragments share this one object.
                        arguments.putString("AuthenticationType", "extend")
                        // binding!! throws if the fragment's binding has already been cleared.
                        arguments.putInt("HOURS", (fragment.binding!!.hoursPicker as NumberPicker).value)
                        arguments.putInt("MINUTES", (fragment.binding!!.minutesPicker as NumberPicker).value)
                        val dialogManager = fragment.host
                        val taskAuthenticationFragment = TaskAuthenticationFragment()
                        taskAuthenticationFragment.arguments = arguments
                        // A newly created fragment has no tag yet, so the tag passed here is null.
                        taskAuthenticationFragment.show(dialogManager, taskAuthenticationFragment.tag)
                        fragment.dismiss()
                    }
                }
                Unit
            }
            else -> {
                // Handles every kind not matched above, so this cast decides what any unlisted
                // kind does.
                val fragment = (captured as AttendanceObjectionPresenter).view as AttendanceObjectionFragment?
                if (fragment != null) {
                    val bundle = Bundle()
                    // The task ID is read from the fragment's own presenter, not from captured.
                    bundle.putInt("TASK_ID", fragment.attendanceObjectionPresenter.taskId)
                    val taskDetailsFragment = TaskDetailsFragment()
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    taskDetailsFragment.arguments = bundle
                    // The dialog goes on the activity's fragment manager, not the dismissed
                    // fragment's, so removing that fragment does not remove it.
                    taskDetailsFragment.show(supportFragmentManager, taskDetailsFragment.tag)
                    fragment.dismiss()
                }
                Unit
            }
        }
    }
}

/*
 * Runs one of several UI actions, chosen by an integer kind, on the payload object it was built
 * with. invoke casts the payload to the type that kind expects, then toggles views, shows a toast,
 * refreshes a presenter, or restarts or recreates an activity. Kinds that receive a presenter read
 * its view first and do nothing when that view is null. Every path returns Unit, so callers can
 * run an instance as a no-argument action.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.notifications.NotificationsFragment
import io.jalroren.ui.profile.address.AddressActivity
import io.jalroren.ui.profile.bank_info.BankInfoActivity
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity
import kotlin.jvm.internal.Lambda
import app.melvitia.MelviTiaFragment
import app.registration2.RegistrationInfoPresenter
import app.login.ScreenPresenter
import app.location.AuthByLocationFragment
import app.injectfragment.PersonalInfoFragment
import app.injectfragment.ProfileFormPresenter
import androidx.fragment.app.Fragment
import app.address.AddressPresenter
import app.address.AddressView
import app.bankinfo.BankInfoView
import app.task.start.StartTaskPresenter
import app.inject.ProfilePresenter as BankDetailsView
import app.bankdetails.handlers.BankDetailsView as BankAndNationalIdView
import utils.ViewUtils

/**
 * The arity of 0 passed to Lambda matches Function0. payload and kind are fixed at construction,
 * and a payload of the wrong type for its kind throws a ClassCastException inside invoke.
 */
class SwitchFunction0(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // The other kinds were library code (src/left-out/java/app/dispatch/SwitchFunction0.kt).
        when (kind) {
            // Resets the "other" choice by unchecking its radio button, emptying and hiding its
            // edit text and showing its text view. Each binding!! throws if the fragment's binding
            // is null.
            4 -> {
                val f = payload as MelviTiaFragment
                (f.binding!!.otherMelviTiaRadioButton as AppCompatRadioButton).isChecked = false
                (f.binding!!.otherMelviTiaEditText as AppCompatEditText).text?.clear()
                ViewUtils.setVisible(f.binding!!.otherMelviTiaEditText as AppCompatEditText, false)
                ViewUtils.setVisible(f.binding!!.otherMelviTiaText as AppCompatTextView, true)
                return Unit
            }
            5 -> {
                // The nullable cast lets a null view fall through to return Unit, but a non-null
                // view of any other type still throws.
                val fragment = (payload as RegistrationInfoPresenter).view as MelviTiaFragment?
                if (fragment != null) {
                    // The UI is refreshed before the long toast is shown, and the toast text comes
                    // from a resource id.
                    fragment.refreshUi()
                    Toast.makeText(
                        fragment.requireActivity(),
                        fragment.resources.getString(2132018453),
                        Toast.LENGTH_LONG
                    ).show()
                }
                return Unit
            }
            6 -> {
                // Starts the fragment's location service only while the presenter still holds a
                // view.
                val fragment = (payload as ScreenPresenter).view as AuthByLocationFragment?
                if (fragment != null) {
                    fragment.startLocationService()
                }
                return Unit
            }
            7 -> {
                val fragment = (payload as ProfileFormPresenter).view as PersonalInfoFragment?
                if (fragment != null) {
                    Toast.makeText(
                        fragment.requireActivity(),
                        fragment.resources.getString(2132017391),
                        Toast.LENGTH_SHORT
                    ).show()
                    // NEW_TASK combined with CLEAR_TASK clears the current task, so MainActivity
                    // starts as its new root and Back cannot return to this screen.
                    val intent =
                        Intent(fragment.requireActivity(), MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // Copies any extras from the hosting activity's launch intent. When that
                    // intent had none, extras is null and the new intent carries none.
                    val extras = fragment.requireActivity().intent.extras
                    if (extras != null) {
                        intent.putExtras(extras)
                    }
                    fragment.startActivity(intent)
                }
                return Unit
            }
            8 -> {
                val fragment = (payload as ScreenPresenter).view as Fragment?
                if (fragment != null) {
                    // Recreating the activity rebuilds it and all of its fragments.
                    fragment.requireActivity().recreate()
                }
                return Unit
            }
            // The payload here is the fragment itself, so there is no null-view check and the
            // refresh is delegated straight to its presenter.
            14 -> {
                (payload as NotificationsFragment).notificationsPresenter.refresh()
                return Unit
            }
            18 -> {
                val view = (payload as AddressPresenter).view as AddressView?
                if (view != null) {
                    val activity: Context = view as AddressActivity
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // Unlike kind 7, no extras are copied. Only this boolean extra is passed to
                    // MainActivity.
                    intent.putExtra("OpenProfileBottomTab", true)
                    activity.startActivity(intent)
                }
                return Unit
            }
            20 -> {
                val view = (payload as StartTaskPresenter).view as BankInfoView?
                if (view != null) {
                    // The view is cast to the concrete activity so that its binding is reachable.
                    // The add-IBAN layout is shown and the details layout is hidden.
                    val activity = view as BankInfoActivity
                    (activity.binding!!.submitButton as AppCompatButton).setText("أضافة معلومات الأيبان")
                    (activity.binding!!.addIbanLayout as LinearLayout).visibility = View.VISIBLE
                    (activity.binding!!.ibanDetailsLayout as LinearLayout).visibility = View.GONE
                    // fetchTask is called before permissionsGranted is set to false, so the fetch
                    // starts while the old flag value is still in place.
                    val present2 = activity.requirePresenter()
                    present2.fetchTask()
                    present2.permissionsGranted = false
                }
                return Unit
            }
            21 -> {
                val view = (payload as BankDetailsView).view as BankAndNationalIdView?
                if (view != null) {
                    val activity = view as BankAndNationalIDActivity
                    // Follows kind 18, restarting MainActivity with the profile-tab extra, but
                    // first shows a short toast from a resource id.
                    Toast.makeText(
                        activity,
                        activity.resources.getString(2132017354),
                        Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("OpenProfileBottomTab", true)
                    activity.startActivity(intent)
                }
                return Unit
            }
            else -> return Unit
        }
    }
}

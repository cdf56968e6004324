/*
 * Runs the step that follows a successful request, and what target and payload hold depends on the
 * kind. Kind 0 finishes a verified code. It hides the keyboard, starts or updates the location
 * tracking service from the presenter's argument bundle, opens TaskTimerFragment with that same
 * bundle and dismisses the authentication dialog. Kind 5 refreshes the main screen and can reload
 * notifications. Any other kind throws IllegalArgumentException.
 */
package app.auth.task

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import app.tasks.payout.NotificationsViewModel
import app.tasks2.TaskTimerFragment
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.notifications.NotificationsFragment
import io.jalroren.ui.task_details.TaskDetailsActivity
import java.text.SimpleDateFormat
import java.util.Locale

// Shared callback; kind selects which action runs.
class TaskUpdateAction(val kind: Int, val target: Any, val payload: Any?) : () -> Unit {
    
    public override fun invoke() {
        when (kind) {
            0 -> {
                // For kind 0, target is the authentication type and payload is the
                // VerificationPresenter. A case-insensitive "start" begins tracking, and any other
                // value records an extension.
                val start = (target as String).equals("start", true)
                val presenter = payload as VerificationPresenter
                if (start) {
                    // args is the presenter's own Bundle from onCreate, so the putString calls
                    // below change it in place before it is handed to TaskTimerFragment.
                    val args = presenter.data
                    if (args == null) {
                        return
                    }
                    val fragment = presenter.view as TaskAuthenticationFragment?
                    if (fragment == null) {
                        return
                    }
                    val activity = fragment.requireActivity()
                    val root = fragment.binding!!.root
                    val scrollView = root as ScrollView
                    // The keyboard is hidden through the window token of the ScrollView root
                    // before the dialog is dismissed.
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val token = scrollView.windowToken
                    imm.hideSoftInputFromWindow(token, 0)
                    val details = fragment.requireActivity() as TaskDetailsActivity
                    val taskId = args.getInt("TASK_ID")
                    val appTitle = args.getString("JOB_TITLE")
                    val endTime = args.getString("EndDateTime")
                    details.startTrackingService("ACTION_START_LOCATION_SERVICE", taskId, appTitle, endTime)
                    val timer = TaskTimerFragment()
                    // TaskType is written before setArguments, so the timer dialog reads
                    // "Started".
                    args.putString("TaskType", "Started")
                    val mgr = fragment.hostFragmentManager
                    timer.setArguments(args)
                    timer.show(mgr, timer.getTag())
                    fragment.dismiss()
                } else {
                    val args = presenter.data
                    if (args == null) {
                        return
                    }
                    val fragment = presenter.view as TaskAuthenticationFragment?
                    if (fragment == null) {
                        return
                    }
                    val hours = args.getInt("HOURS")
                    val minutes = args.getInt("MINUTES")
                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    val current = formatter.parse(args.getString("EndDateTime", ""))
                    var newTimeMillis: Long? = null
                    // Move the end time forward by the extension
                    if (current != null) {
                        // The Long literals keep the whole sum in Long. For example, HOURS 1 and
                        // MINUTES 30 add 5,400,000 ms and move 10:15:00 to 11:45:00.
                        newTimeMillis = minutes * 60L * 1000L + hours * 60L * 60L * 1000L + current.time
                    }
                    // EndDateTime is rewritten before it is read back below, so the service and
                    // the timer both receive the extended time.
                    args.putString("EndDateTime", formatter.format(newTimeMillis))
                    val activity = fragment.requireActivity()
                    val root = fragment.binding!!.root
                    val scrollView = root as ScrollView
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val token = scrollView.windowToken
                    imm.hideSoftInputFromWindow(token, 0)
                    val details = fragment.requireActivity() as TaskDetailsActivity
                    val taskId = args.getInt("TASK_ID")
                    val appTitle = args.getString("JOB_TITLE")
                    val endTime = args.getString("EndDateTime")
                    // This follows the same sequence as the start branch, but with
                    // ACTION_UPDATE_LOCATION_SERVICE and TaskType "Extended".
                    details.startTrackingService("ACTION_UPDATE_LOCATION_SERVICE", taskId, appTitle, endTime)
                    val timer = TaskTimerFragment()
                    args.putString("TaskType", "Extended")
                    val mgr = fragment.hostFragmentManager
                    timer.setArguments(args)
                    timer.show(mgr, timer.getTag())
                    fragment.dismiss()
                }
            }
            // For kind 5, target is a NotificationsViewModel and payload is an optional Boolean.
            // The main activity's presenter is refreshed only while the fragment is attached, and
            // notifications reload only when payload is true.
            5 -> {
                val presenter = target as NotificationsViewModel
                val fragment = presenter.view as NotificationsFragment?
                if (fragment != null) {
                    val activity = fragment.requireActivity()
                    val mainActivity = activity as MainActivity
                    mainActivity.getPresenter().refresh()
                }
                val refresh = payload as Boolean?
                if (refresh == true) {
                    (target as NotificationsViewModel).loadNotifications()
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
    
}

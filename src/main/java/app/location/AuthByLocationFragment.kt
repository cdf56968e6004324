/*
 * Shows a progress screen while authentication by location runs, and then moves the user on to the
 * next step or to an error. In onViewCreated it hands itself and its arguments to ScreenPresenter
 * and animates a circular progress bar. The outcome arrives through two public methods:
 * startLocationService starts the activity's tracking service and swaps this dialog for
 * TaskTimerFragment, and showError shows an alert and closes. ErrorCallback calls showError
 * through the presenter's view. Both methods depend on `attached`; while it is false they
 * reschedule themselves on the main looper every second.
 */
package app.location

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.sentry.V0_2
import app.login.ScreenPresenter
import app.tasks2.TaskTimerFragment
import app.ui2.DispatchLambda
import utils.ViewUtils

class AuthByLocationFragment : OtpFragment() {
    /**
     * requireActivity throws IllegalStateException when the fragment has no activity, so both
     * getters work only while the fragment is attached.
     */
    val _context: Context get() = requireActivity()
    val _fragmentManager: FragmentManager get() = requireActivity().supportFragmentManager

    var binding: V0_2? = null
    /**
     * Must be assigned before onViewCreated runs, which sets the presenter's view and then calls
     * onCreate.
     */
    lateinit var authByLocationPresenter: ScreenPresenter
    var attached = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558557, container, false)
        // Bind the layout's views; a missing one fails with its resource name
        var id = 2131361953
        if ((ViewUtils.findChildViewById(2131361953, view) as AppCompatImageView?) != null) {
            // id is moved forward before each lookup. If the image is found but the progress bar
            // is not, id stays at the progress bar's ID and the exception names that resource.
            id = 2131362119
            val progressBar = ViewUtils.findChildViewById(2131362119, view) as CircularProgressBar?
            if (progressBar != null) {
                id = 2131362687
                if ((ViewUtils.findChildViewById(2131362687, view) as LinearLayout?) != null) {
                    val root = view as ConstraintLayout
                    binding = V0_2(4, root, progressBar, false)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authByLocationPresenter.apply {
            // ErrorCallback reaches this fragment through the presenter's view, so the view is set
            // before onCreate receives the arguments.
            this.view = this@AuthByLocationFragment
            onCreate(this@AuthByLocationFragment.arguments)
        }

        (binding!!.B as CircularProgressBar).apply {
            // Animates toward 200 over 3000 ms; with progressMax at 200, that ends as a full
            // circle.
            setProgressWithAnimation(200F, 3000L)
            progressMax = 200F
            onProgressChangeListener = DispatchLambda(10, this, this@AuthByLocationFragment) as (Float) -> Unit
        }
    }

    fun startLocationService() {
        if (attached) {
            val fragmentArguments = arguments
            if (fragmentArguments != null) {
                (requireActivity() as TaskDetailsActivity).startTrackingService("ACTION_START_LOCATION_SERVICE", fragmentArguments.getInt("TASK_ID"), fragmentArguments.getString("JOB_TITLE"), fragmentArguments.getString("EndDateTime"))
                // The same Bundle, now marked Started, becomes the timer dialog's arguments.
                fragmentArguments.putString("TaskType", "Started")
                TaskTimerFragment().apply {
                    arguments = fragmentArguments
                    show(this@AuthByLocationFragment._fragmentManager, tag)
                }.also {
                    // This dialog is dismissed only after show has been called for its
                    // replacement.
                    dismiss()
                }
            }
        } else {
            // Retry until the fragment is attached
            Handler(Looper.getMainLooper()).postDelayed({ startLocationService() }, 1000)
        }
    }

    fun showError(error: String) {
        // EMPTY_COORDINATES, in any letter case, is replaced by a generic internal-error message
        // and shown at once, without waiting for attached.
        if (error.equals("EMPTY_COORDINATES", ignoreCase = true)) {
            val message = resources.getString(2132017403) // R.string.error_internal_error
            val title = resources.getString(2132017400) // R.string.error
            showAlertDialog(title, message)
            dismiss()
            return
        }
        if (attached) {
            showAlertDialog(resources.getString(2132017400), error)
            dismiss()
        } else {
            // Retry until the fragment is attached
            Handler(Looper.getMainLooper()).postDelayed({ showError(error) }, 1000)
        }
    }
}

/*
 * Presents a task's allotted or extended time as a bottom sheet that the user cannot cancel.
 * onCreateView checks every required child view and wraps several of them in a RemoteConfigFetcher
 * binding. onViewCreated then fills that binding from the fragment arguments: task ID, task type,
 * and start and end timestamps. The start button's click goes to a ClickListenerDispatcher. When
 * the view is torn down while isDismissed is false, the fragment finishes its activity and opens
 * TaskDetailsActivity for the same task ID, so code that closes the sheet on purpose must set that
 * flag first.
 */
package app.tasks2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.RemoteConfigFetcher
import app.errors.DateFormatter
import app.listeners.ClickListenerDispatcher
import app.ui3.AlertDialogFragment
import utils.ViewUtils.findChildViewById
import io.jalroren.R
import io.jalroren.ui.task_details.TaskDetailsActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TaskTimerFragment : AlertDialogFragment() {
    /**
     * Resolves to the host activity on each read, so reading it after the fragment detaches throws
     * IllegalStateException.
     */
    val appContext: Context get() = requireActivity()
    private val taskType: String? get() = arguments?.getString("TaskType")

    var binding: RemoteConfigFetcher? = null
    /**
     * Stays 0 until onViewCreated copies TASK_ID from the arguments, and a missing key also yields
     * 0.
     */
    var taskId = 0

    var isDismissed: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val findViewById = inflater.inflate(R.layout.layout_task_timer, container, false)
        // All eleven views are required; six of them reach the binding along with the root, which
        // is cast to ScrollView.
        val ivBookingImage = findChildViewById(R.id.iv_booking_image, findViewById) as AppCompatImageView?
        val btnStart = findChildViewById(R.id.btn_start, findViewById) as AppCompatButton?
        val tvBookingDate = findChildViewById(R.id.tv_booking_date, findViewById) as AppCompatTextView?
        val llContent = findChildViewById(R.id.ll_content, findViewById) as LinearLayout?
        val tvLeft = findChildViewById(R.id.tv_left, findViewById) as AppCompatTextView?
        val tvRight = findChildViewById(R.id.tv_right, findViewById) as AppCompatTextView?
        val tvLeftSubLabel = findChildViewById(R.id.tv_left_sub_label, findViewById) as AppCompatTextView?
        val tvRightSubLabel = findChildViewById(R.id.tv_right_sub_label, findViewById) as AppCompatTextView?
        val tvAllottedTime = findChildViewById(R.id.tv_allotted_time, findViewById) as AppCompatTextView?
        val circleProgressBar = findChildViewById(R.id.circle_progress_bar, findViewById) as AppCompatImageView?
        val clContainer = findChildViewById(R.id.cl_container, findViewById) as ConstraintLayout?

        if (ivBookingImage != null && btnStart != null && tvBookingDate != null && llContent != null && tvLeft != null && tvRight != null && tvLeftSubLabel != null && tvRightSubLabel != null && tvAllottedTime != null && circleProgressBar != null && clContainer != null) {
            binding = RemoteConfigFetcher(findViewById as ScrollView, btnStart, tvBookingDate, tvRight, tvRightSubLabel, tvAllottedTime, circleProgressBar, 4)
            return findViewById
        }
        // The first view of the layout that could not be found
        val missingId = when {
            // Ordered like the lookups, so reaching else means only cl_container can be missing.
            ivBookingImage == null -> R.id.iv_booking_image
            btnStart == null -> R.id.btn_start
            tvBookingDate == null -> R.id.tv_booking_date
            llContent == null -> R.id.ll_content
            tvLeft == null -> R.id.tv_left
            tvRight == null -> R.id.tv_right
            tvLeftSubLabel == null -> R.id.tv_left_sub_label
            tvRightSubLabel == null -> R.id.tv_right_sub_label
            tvAllottedTime == null -> R.id.tv_allotted_time
            circleProgressBar == null -> R.id.circle_progress_bar
            else -> R.id.cl_container
        }
        throw NullPointerException("Missing required view with ID: " + findViewById.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // The host activity is finished first, then TaskDetailsActivity starts with the same
        // TASK_ID, so the screen behind the sheet is replaced.
        if (!isDismissed) {
            requireActivity().finish()
            val intent = Intent(appContext, TaskDetailsActivity::class.java)
            intent.putExtra("TASK_ID", taskId)
            startActivity(intent)
        }
        super.onDestroyView()
        // Cleared after super so no view reference outlives the destroyed view; any later `!!`
        // access throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The ignore-case equals on a nullable String returns false for null, so a missing
        // TaskType keeps the layout's default icon and texts.
        if (taskType.equals("Extended", true)) {
            (binding!!.iconImage as AppCompatImageView).setImageResource(R.drawable.ic_timer2)
            (binding!!.titleText as AppCompatTextView).text = resources.getString(R.string.extended_time_message)
            (binding!!.subtitleText as AppCompatTextView).text = resources.getString(R.string.allotted_extended_time)
        }

        // The click listener is attached inside this block, so without arguments the start button
        // has no handler and taskId stays 0.
        arguments?.let {
            taskId = it.getInt("TASK_ID")
            val bStartDateTime = it.getString("StartDateTime")
            val bEndDateTime = it.getString("EndDateTime")

            // A timestamp string that doesn't match this pattern makes parse throw ParseException,
            // while a missing key just leaves the value null.
            val startTime = bStartDateTime?.let { time ->
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                sdf.parse(time)?.time
            }

            val endTime = bEndDateTime?.let { time ->
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                sdf.parse(time)?.time
            }

            // Hours wrap at 24 and seconds are dropped. A difference of 6330000 ms is 6330 s, or
            // 105 minutes, shown as 01:45, and 26 h 30 m shows 02:30.
            if (startTime != null && endTime != null) {
                val diffInMillis: Long = endTime - startTime
                val seconds = diffInMillis / 1000
                val minutes = seconds / 60
                val hours = minutes / 60
                val m = minutes % 60
                val h = hours % 24
                (binding!!.durationText as AppCompatTextView).text = String.format(Locale.US, "%02d:%02d", h, m)
                (binding!!.dateText as AppCompatTextView).text = DateFormatter.formatDate(Date(startTime), requireActivity())
            }

            (binding!!.actionButton as AppCompatButton).setOnClickListener(ClickListenerDispatcher(this, 18))
        }
    }

    /**
     * Matches the style that onCreateDialog passes to the BottomSheetDialog.
     */
    override fun getTheme(): Int {
        return R.style.BaseTheme_BottomSheetDialog
    }

    /**
     * The behavior state is set before the dialog is returned. Making it non-cancelable stops back
     * presses, outside taps and swipes from closing the sheet, so closing depends on code.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BaseTheme_BottomSheetDialog)
        bottomSheetDialog.behavior.setState(3)
        bottomSheetDialog.setCancelable(false)
        return bottomSheetDialog
    }
}

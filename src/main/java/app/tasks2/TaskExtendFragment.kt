/*
 * Builds the screen for extending a task by a chosen number of hours and minutes. onCreateView
 * inflates the layout and binds its views; onViewCreated attaches taskExtendPresenter, sets up the
 * two number pickers and installs ExtendTaskClickListener on the close and extend buttons. That
 * listener reads the picker values only when clicked. taskExtendPresenter is lateinit and must be
 * set before onViewCreated.
 */
package app.tasks2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import app.giftcard.ScreenPresenter
import app.attendance.AttendanceRepository
import utils.ViewUtils

class TaskExtendFragment : OtpFragment() {
    /**
     * Both getters call requireActivity, so reading them while the fragment is detached throws
     * IllegalStateException.
     */
    val activityContext: Context get() = requireActivity()
    val host: FragmentManager get() = requireActivity().supportFragmentManager

    override fun getTheme(): Int = 2132082972

    lateinit var taskExtendPresenter: ScreenPresenter

    /**
     * Set in onCreateView and cleared in onDestroyView; the listeners use it with !!, so it must
     * not be read outside that window.
     */
    var binding: AttendanceRepository? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558587, container, false)
        // Binds the layout's views by hand and reports the first one that is missing
        var id = 2131361953
        // Each id is recorded before its lookup, so the exception below names the first missing
        // view; the image and the uncast view are only checked for presence and are not stored.
        if ((ViewUtils.findChildViewById(2131361953, view) as AppCompatImageView?) != null) {
            id = 2131362051
            val closeButton = ViewUtils.findChildViewById(2131362051, view) as AppCompatButton?
            if (closeButton != null) {
                id = 2131362402
                val extendButton = ViewUtils.findChildViewById(2131362402, view) as AppCompatButton?
                if (extendButton != null) {
                    id = 2131362479
                    if (ViewUtils.findChildViewById(2131362479, view) != null) {
                        id = 2131362524
                        val hoursPicker = ViewUtils.findChildViewById(2131362524, view) as NumberPicker?
                        if (hoursPicker != null) {
                            id = 2131362788
                            val minutesPicker = ViewUtils.findChildViewById(2131362788, view) as NumberPicker?
                            if (minutesPicker != null) {
                                // The root must be a LinearLayout, otherwise this cast throws
                                // ClassCastException.
                                val layout = view as LinearLayout
                                binding = AttendanceRepository(layout, closeButton, extendButton, hoursPicker, minutesPicker, 8)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is set before onCreate, so TaskExtendErrorHandler can find this fragment
        // through presenter.view from the start.
        taskExtendPresenter.view = this
        taskExtendPresenter.onCreate(arguments)

        // Hours range from 0 to 10 and minutes from 0 to 59, so the largest extension that can be
        // requested is 10 hours and 59 minutes.
        with(binding!!.hoursPicker as NumberPicker) {
            minValue = 0
            maxValue = 10
            setFormatter(PickerValueFormatter(0))
        }

        with(binding!!.minutesPicker as NumberPicker) {
            minValue = 0
            maxValue = 59
            setFormatter(PickerValueFormatter(1))
        }

        (binding!!.closeButton as AppCompatButton).setOnClickListener(ExtendTaskClickListener(this, 0))
        (binding!!.extendButton as AppCompatButton).setOnClickListener(ExtendTaskClickListener(this, 1))
    }
}

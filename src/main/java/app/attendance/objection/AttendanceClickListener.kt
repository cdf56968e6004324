/*
 * Routes each click on the attendance objection screen by the type code given at construction.
 * Codes 0 and 1 open a 12-hour time picker that chains into a date picker for the start or end
 * time, code 2 dismisses the fragment, and any other code submits the objection. The pickers write
 * their results into presenter fields through TimeSetListener and DateSetListener, and submit
 * reads those same fields. A submit therefore passes validation only after both pickers have
 * completed.
 */
package app.attendance.objection

import io.jalroren.R
import android.app.TimePickerDialog
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.model2.AttendanceObjectionTimes
import app.resources.AndroidResourceProvider
import app.tasks.mapper.ReasonsMapper
import io.jalroren.data.features.tasks.model.request.AttendanceObjectionRequest
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import utils.setVisible
import app.gateway.LambdaDispatcher

class AttendanceClickListener(
    private val fragment: AttendanceObjectionFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The clicked view must be a non-null TextView, because DateSetListener later
                // writes the chosen date and time back into it; any other view makes this cast
                // throw.
                val textView = view as TextView
                // The picker opens at the hour and minute the presenter parsed from the actual
                // start, or from the planned start when there is no actual start.
                val times = fragment.attendanceObjectionPresenter.actualTimes as AttendanceObjectionTimes
                val timePickerDialog = TimePickerDialog(
                    fragment.requireActivity(),
                    TimeSetListener(fragment, textView, "startTime", times),
                    times.hour,
                    times.minute,
                    false
                )
                timePickerDialog.show()
            }
            1 -> {
                val textView = view as TextView
                // The end picker is seeded from plannedTimes, which the presenter fills from the
                // EndDateTime argument rather than from the planned start.
                val times = fragment.attendanceObjectionPresenter.plannedTimes as AttendanceObjectionTimes
                val timePickerDialog = TimePickerDialog(
                    fragment.requireActivity(),
                    TimeSetListener(fragment, textView, "endTime", times),
                    times.hour,
                    times.minute,
                    false
                )
                timePickerDialog.show()
            }
            2 -> {
                fragment.dismiss()
            }
            else -> {
                // Inside this block, taskId, service, the schedulers and view all refer to
                // presenter members. The call runs on ioScheduler and its callbacks run on
                // uiScheduler. AppExceptions show their own message if they have one,
                // RequestExceptions go through ErrorHandler, and the Boolean flag toggles the
                // loading progress bar.
                fragment.attendanceObjectionPresenter.apply {
                    // taskId is 0 when the TASK_ID argument was missing, tasksListType holds a
                    // start time only after DateSetListener accepted one, and endTime is set only
                    // after the end picker completed. For example, picking only the end time
                    // leaves tasksListType null, so the required-fields message is shown.
                    if (taskId != 0 && !tasksListType.isNullOrEmpty() && !(endTime as String?).isNullOrEmpty()) {
                        (service as ReasonsMapper).dependencies.tasksApi
                            .objectAttendance(
                                taskId,
                                AttendanceObjectionRequest(tasksListType!!, (endTime as String?)!!)
                            )
                            .subscribeOn(ioScheduler)
                            .observeOn(uiScheduler)
                            .subscribe(
                                CompletableRequestSubscriber(
                                    LambdaDispatcher(this, 0),
                                    { appException: AppExceptions ->
                                        (this.view as AttendanceObjectionFragment?)?.showError(
                                            appException.message
                                                ?: ErrorHandler.getErrorMessage(appException, stringProvider)
                                        )
                                    },
                                    { requestException: RequestException ->
                                        (this.view as AttendanceObjectionFragment?)?.showError(
                                            ErrorHandler.getErrorMessage(requestException, stringProvider)
                                        )
                                    },
                                    { isLoading: Boolean ->
                                        (this.view as AttendanceObjectionFragment?)?.let { attendanceView ->
                                            (attendanceView.binding!!.loadingProgressBar as ProgressBar)
                                                .setVisible(isLoading)
                                        }
                                    }
                                )
                            )
                    } else {
                        (this.view as AttendanceObjectionFragment?)?.showError(
                            (stringProvider as AndroidResourceProvider)
                                .getStringResource(R.string.enter_all_required_fields)
                        )
                    }
                }
            }
        }
    }
}

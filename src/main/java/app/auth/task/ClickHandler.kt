/*
 * Handles taps on the task authentication screen, with the kind fixed at construction choosing the
 * action. Kind 0 asks for the phone-call permission and kind 1 opens an SMS to the supervisor. Any
 * other kind sends either a code request or a time extension through the presenter, then restarts
 * the code countdown. Results come back on the presenter's ui scheduler to ToastAction or
 * ErrorCallback.
 */
package app.auth.task

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.otp.CodeCountdownTimer
import utils.ViewUtils
import io.jalroren.network.CompletableRequestSubscriber

/**
 * kind is fixed for each listener instance, so each view that needs a different action gets its
 * own ClickHandler.
 */
class ClickHandler(val owner: TaskAuthenticationFragment, val kind: Int) : View.OnClickListener {
    public override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.resultLauncher.launch("android.permission.CALL_PHONE")
            }
            1 -> {
                val presenter = owner.taskAuthenticationPresenter
                val mobile = presenter.supervisorMobile
                // With no SUPERVISOR_MOBILE in the arguments, the tap does nothing.
                if (mobile != null) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$mobile"))
                    owner.startActivity(intent)
                }
            }
            else -> {
                val presenter = owner.taskAuthenticationPresenter
                // equals with ignoreCase also matches "Start" or "START". A null
                // authenticationType does not match, so it takes the extension branch.
                val isStart = presenter.authenticationType.equals("start", true)
                val main = presenter.uiThread
                val io = presenter.ioThread
                if (isStart) {
                    val taskId = presenter.taskId
                    val observable = presenter.locationRepository.dependencies.tasksApi.requestOtp(taskId)
                    // The request runs on the io scheduler, and its callbacks arrive on the ui
                    // scheduler, where they touch views.
                    val subscribeOn = observable.subscribeOn(io)
                    val observeOn = subscribeOn.observeOn(main)
                    // On success ToastAction kind 1 runs. ErrorCallback kind 2 handles
                    // AppExceptions and kind 3 handles RequestException.
                    val subscriber = CompletableRequestSubscriber(
                        ToastAction(presenter, 1),
                        ErrorCallback(presenter, 2),
                        ErrorCallback(presenter, 3)
                    )
                    observeOn.subscribe(subscriber)
                } else {
                    val hours = presenter.hours
                    // The extension is sent when either hours or minutes is nonzero; 0 hours
                    // 0 minutes sends nothing.
                    val minutes = presenter.minutes
                    if (hours != 0 || minutes != 0) {
                        val taskId = presenter.taskId
                        val observable = presenter.taskRepository.dependencies.tasksApi.extendTask(taskId, hours, minutes)
                        val subscribeOn = observable.subscribeOn(io)
                        val observeOn = subscribeOn.observeOn(main)
                        val subscriber = CompletableRequestSubscriber(
                            ToastAction(presenter, 0),
                            ErrorCallback(presenter, 0),
                            ErrorCallback(presenter, 1)
                        )
                        observeOn.subscribe(subscriber)
                    }
                }
                // This screen reset runs after either branch, even when 0 hours and 0 minutes sent
                // nothing, and it does not wait for the request.
                val binding = owner.binding!!
                val content = binding.contentLayout as LinearLayout
                ViewUtils.setVisible(content, true)
                val footer = binding.footerView as AppCompatTextView
                ViewUtils.setVisible(footer, false)
                val currentPresenter = owner.taskAuthenticationPresenter
                // Cancelling first stops the old timer from ticking beside the new one. Storing
                // the new timer on the presenter lets the next tap cancel it in turn.
                if (currentPresenter.countDownTimer != null) {
                    currentPresenter.countDownTimer?.cancel()
                }
                val fresh = owner.taskAuthenticationPresenter
                val timer = CodeCountdownTimer(fresh).apply { start() }
                fresh.countDownTimer = timer
            }
        }
    }
}

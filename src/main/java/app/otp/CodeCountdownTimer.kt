/*
 * Shares one CountDownTimer subclass among several screens: each constructor sets a duration, a
 * tick interval and a source code, and onTick and onFinish switch on that code to cast target to
 * the matching owner. Codes 0, 1 and 3 come from the general constructor with a 60-second
 * countdown ticking every second, code 2 counts 180 seconds per second, and codes 4 and 5 take a
 * caller-given duration and tick every minute. Codes 0 to 3 show the remaining time as mm:ss. On
 * finish, codes 0, 1 and 3 swap the countdown row for a resend control, 4 stops tracking, and 5
 * writes done and ok labels.
 */
package app.otp

import android.app.NotificationManager
import android.content.Context
import android.os.CountDownTimer
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.auth.task.TaskAuthenticationFragment
import app.auth.task.VerificationPresenter as TaskAuthenticationPresenter
import app.task.start.LocationCheckFragment
import app.task.start.StartTaskPresenter
import app.verify.VerifyMobileFragment
import utils.ViewUtils
import io.jalroren.R
import io.jalroren.ui.delete_account_otp.DeleteAccountOtpActivity
import io.jalroren.ui.task_details.task_authentication.tracklocation.TrackingService
import java.util.Locale

class CodeCountdownTimer : CountDownTimer {

    /**
     * source picks the branch in onTick and onFinish, and target is the object cast there, so a
     * mismatched pair throws ClassCastException on the first tick.
     */
    val source: Int
    val target: Any

    /**
     * The caller supplies the code; the branches expect 0 with OtpFragment, 1 with
     * VerifyMobileFragment and 3 with DeleteAccountOtpActivity. Counts 60 000 ms in 1 000 ms
     * ticks.
     */
    constructor(
        target: Any,
        source: Int
    ) :
            super(60000L, 1000L) {
        this.source = source
        this.target = target

    }

    /**
     * Here the parameter named source is the presenter and target is the total time in ms. The 60
     * 000 ms interval updates the label once a minute.
     */
    constructor(
        source: StartTaskPresenter,
        target: Long
    ) :
            super(target, 60000L) {
        this.source = 5
        this.target = source

    }

    /**
     * Counts three minutes, 180 000 ms, in 1 000 ms ticks.
     */
    constructor(source: TaskAuthenticationPresenter) :
            super(180000L, 1000L) {
        this.source = 2
        this.target = source

    }

    /**
     * The caller gives the total time, and the notification is refreshed once a minute.
     */
    constructor(
        target: Long,
        source: TrackingService
    ) :
            super(target, 60000L) {
        this.source = 4
        this.target = source

    }

    override fun onTick(millisUntilFinished: Long) {
        when (source) {

            0 -> {

                // Example: 95 000 ms gives 95 seconds and 1 minute, shown as "01:35"; minutes % 60
                // would only wrap at an hour.
                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val view = (target as OtpFragment).binding!!
                val time = String.format(
                    Locale.US,
                    "%02d:%02d",
                    minutes % 60,
                    seconds % 60
                )
                view.timerView.text = time
            }
            1 -> {

                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val view = (target as VerifyMobileFragment).binding!!
                val time = String.format(Locale.US, "%02d:%02d", minutes % 60, seconds % 60)
                (view.timerView as AppCompatTextView).text = time

            }

            // Posts under notification id 1 on every tick, so each update replaces the previous
            // notification.
            4 -> {

                val presenter = target as TrackingService
                val time = presenter.getRemainingTime(millisUntilFinished)
                val notification = presenter.createNotification(time)
                val notificationManager = presenter.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(1, notification)

            }

            // The view is null while the presenter has no fragment attached, and the tick then
            // changes nothing.
            2 -> {

                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val view =
                    (target as TaskAuthenticationPresenter).view as TaskAuthenticationFragment?
                val time = String.format(Locale.US, "%02d:%02d", minutes % 60, seconds % 60)

                view?.apply {
                    binding!!.titleView.text = time
                }

            }

            3 -> {

                val seconds = (millisUntilFinished / 1000)
                val minutes = seconds / 60
                val view = (target as DeleteAccountOtpActivity).binding
                val time = String.format(Locale.US, "%02d:%02d", minutes % 60, seconds % 60)
                view.timerView.text = time

            }

            else -> {

                val seconds = millisUntilFinished / 1000
                // rounds the remaining time up to whole minutes
                val minutes = (seconds + 60) / 60
                // Example: 150 000 ms gives 150 s, and (150 + 60) / 60 = 3; an exact 120 000 ms
                // also gives 3.
                val view = (target as StartTaskPresenter).view as LocationCheckFragment?
                val time = (minutes % 60).toString()

                view?.apply {

                    // Places the minute count between two string resources, and a trailing space
                    // is appended when setting the label.
                    val str =  resources.getString(R.string.you_are_very_far_from_task_location_please_reach_location_within) + time+resources.getString(R.string.minutes_lowcap)
                val enRoutingLabel = binding!!.title as AppCompatTextView
                        enRoutingLabel.text = str+" "
                }

            }
        }
    }

    override fun onFinish() {

        when (source) {

            // Hides the remaining-time row and shows the resend text so a new code can be
            // requested.
            3 -> {

                val view = (target as DeleteAccountOtpActivity).binding
                ViewUtils.setVisible(view.remainingTimeLinearLayout, false)
                ViewUtils.setVisible(view.resendCodeTextView, true)
            }

            // Hides the content layout and shows the footer, and is skipped if no fragment is
            // attached.
            2 -> {

                val view =
                    (target as TaskAuthenticationPresenter).view as TaskAuthenticationFragment?

                view?.apply {
                    ViewUtils.setVisible(binding!!.contentLayout as LinearLayout, false)

                    ViewUtils.setVisible(binding!!.footerView as AppCompatTextView, true)
                }
            }

            1 -> {

                val view = (target as VerifyMobileFragment).binding!!
                ViewUtils.setVisible(view.remainingTimeLinearLayout as LinearLayout, false)
                ViewUtils.setVisible(view.resendCodeTextView as AppCompatTextView, true)
            }
            // Ends tracking when the caller-given time runs out; no final notification update is
            // made here.
            4 -> {

                val presenter = target as TrackingService
                    presenter.stopTracking()

            }
            0 -> {
                val view = (target as OtpFragment).binding!!
                ViewUtils.setVisible(view.remainingTimeLinearLayout, false)
                ViewUtils.setVisible(view.resendCodeTextView, true)
            }

            else -> {
                // Replaces the distance message and button text with the done and ok labels, if a
                // fragment is attached.
                val view =
                    (target as StartTaskPresenter).view as LocationCheckFragment?

                view?.apply {
                    val  doneLabel = resources.getString(R.string.done)

                    (binding!!.title as AppCompatTextView).text = doneLabel
                    val okLabel = resources.getString(R.string.ok)
                    (binding!!.button as AppCompatButton).text = okLabel

                }
            }

        }

    }

}

/*
 * Counts down the time left on a task and mirrors it into the task details screen. Every callback
 * reaches that screen through presenter.view, so nothing is drawn while the view is null. Each
 * tick may reveal the more button, shows the remaining hours and minutes, and advances the
 * progress bar. Finishing fills the bar, shows a toast and replaces the screen with a
 * JobDetailsFragment for the same task.
 */
package app.taskdetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import app.tasks2.JobDetailsFragment
import utils.ViewUtils
import io.jalroren.R
import io.jalroren.ui.task_details.TaskDetailsActivity
import java.util.Date
import java.util.concurrent.TimeUnit

class TaskCountdownTimer(
    val totalMillis: Long,
    val deadline: Long?,
    val presenter: TaskDetailsPresenter,
    val maxProgress: Long,
    val arguments: Bundle,
    countDownInterval: Long
) :
    CountDownTimer(totalMillis, countDownInterval) {
    override fun onFinish() {
        (presenter.view as TaskDetailsFragment?)?.let { fragment ->
            fragment.binding!!.progressBar.setProgress(maxProgress.toInt())
        }
        val bundle = Bundle()
        // Only TASK_ID is copied into the arguments for the next fragment.
        bundle.putInt("TASK_ID", arguments.getInt("TASK_ID"))
        (presenter.view as TaskDetailsFragment?)?.let { fragment ->
            Toast.makeText(
                fragment.requireActivity(), fragment.getString(R.string.done_progress),
                Toast.LENGTH_SHORT
            ).show()
            TaskDetailsActivity.showFragment(
                fragment.requireActivity() as TaskDetailsActivity,
                JobDetailsFragment(),
                bundle
            )
        }
    }

    /**
     * The progress set on each tick is the time elapsed in this timer plus presenter.progress, the
     * time elapsed before it started: with progress 1,800,000 and 60,000 ms of this timer gone,
     * the bar reads 1,860,000.
     */
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // A null deadline never reveals the button; once wall-clock time passes the deadline,
        // every later tick sets the button visible again.
        if (deadline != null && Date().after(Date(deadline))) {
            (presenter.view as TaskDetailsFragment?)?.let { fragment ->
                ViewUtils.setVisible(fragment.binding!!.moreButton, true)
            }
        }
        // Remaining time is rounded up to whole minutes, then split into hours and minutes:
        // 5,400,000 ms shows "1 hour:30 minute".
        val totalMinutes =
            (millisUntilFinished + TimeUnit.MINUTES.toMillis(1) - 1) / TimeUnit.MINUTES.toMillis(1)
        val hours = totalMinutes / 60
        // With one millisecond left, the text still shows 0 hour:1 minute.
        val minutes = totalMinutes % 60
        (presenter.view as TaskDetailsFragment?)?.let { fragment ->
            fragment.binding!!.countdownText
                .setText(
                    (hours.toString() + " " + fragment.resources.getString(R.string.hour)
                            ) + ":" + minutes + " " + fragment.resources
                        .getString(R.string.minute)
                )
        }
        (presenter.view as TaskDetailsFragment?)?.let { fragment ->
            fragment.binding!!
                .progressBar.setProgress((totalMillis - millisUntilFinished).toInt() + presenter.progress)
        }
    }
}

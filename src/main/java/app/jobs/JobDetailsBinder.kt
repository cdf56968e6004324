/*
 * Fills a screen from a Bundle, with the constructor's kind choosing what is bound. Kind 1 puts a
 * title and HTML markup into an HtmlFragment's title text and web view. Kind 2 fills a
 * JobDetailsFragment with pay, duration, time span, the rate button and the objection status, and
 * kind 0 does nothing. The screen is read from the base presenter's view at each step, so each
 * block is skipped when no view is attached. A view of a type other than the one the kind expects
 * makes the cast throw ClassCastException.
 */
package app.jobs

import app.base.BasePresenter
import android.os.Bundle
import app.inject.ActionClickListener
import androidx.core.content.ContextCompat
import app.html.HtmlFragment as HtmlView
import io.sentry.n
import app.jobdetails.JobDetailsFragment
import utils.ViewUtils

class JobDetailsBinder(private val kind: Int) : BasePresenter<Any>(2) {
    /** The screen this presenter binds (the base's view). */
    private val viewFragment: Any? get() = view

    override fun onCreate(data: Bundle?) {
        when (kind) {
            0 -> {}
            1 -> {
                if (data != null) {
                    // Missing keys fall back to empty strings, so the page loads blank rather than
                    // failing. The markup is loaded with no base URL, as text/html in utf-8.
                    val htmlData: String = data.getString("HtmlData", "")
                    val htmlTitle: String = data.getString("HtmlTitle", "")
                    (viewFragment as HtmlView?)?.apply {
                        binding!!.titleTextView.text = htmlTitle
                        binding!!.webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null)
                    }
                }
            }
            2 -> bindEnableObjection(data)
        }
    }

    private fun bindJobDetails(data: Bundle) {
    }

    private fun bindObjection(data: Bundle) {
    }

    /**
     * Nothing is bound when data is null. For an absent job, only the completed-job block is
     * hidden. Otherwise pay, duration, time and the rate button are set. In both cases the
     * objection block is then shown, and its status decides the final look.
     */
    private fun bindEnableObjection(data: Bundle?) {
        if (data != null) {
            if (data.getBoolean("IsAbsent", false)) {
                (viewFragment as JobDetailsFragment?)?.apply {
                    ViewUtils.setVisible(binding!!.completedJobDataLayout, false)
                }
            } else {
                val salary: String = data.getString("SALARY", "")
                val duration: String = data.getString("TASK_DURATION", "")
                val taskStart: String = data.getString("StartDateTime", "")
                val taskEnd: String = data.getString("EndDateTime", "")

                (viewFragment as JobDetailsFragment?)?.apply {
                    binding!!.salaryTextView.text = salary
                    binding!!.durationTextView.text = duration
                    binding!!.jobTimeTextView.text = n(
                        StringBuilder().append(getString(2132017492)).append(" ")
                            .append(taskStart)
                            .append("  ").append(getString(2132018467)),
                        " ",
                        taskEnd
                    )
                }

                // Rate Task
                (viewFragment as JobDetailsFragment?)?.apply {
                    // The button is visible only while IS_RATED is false or absent. A missing
                    // TASK_ID reads as 0, and that value is handed to the click listener along
                    // with this fragment.
                    val enable = !data.getBoolean("IS_RATED", false)
                    val taskId = data.getInt("TASK_ID")

                    ViewUtils.setVisible(binding!!.rateJobButton, enable)

                    binding!!.rateJobButton.setOnClickListener(
                        ActionClickListener(taskId, this)
                    )
                }
            }

            (viewFragment as JobDetailsFragment?)?.apply {
                ViewUtils.setVisible(binding!!.objectionStatusLayout, true)
            }

            // Show the objection message
            (viewFragment as JobDetailsFragment?)?.apply {
                // getString without a default returns null for a missing key, which leaves the
                // message text empty.
                val message = data.getString("ObjectionMessage")
                binding!!.objectionMessageTextView.text = message
            }

            // Each known status sets its icon and returns, keeping the block visible. ACCEPTED and
            // UPDATED share one icon, and REJECTED also recolours the background. A null or
            // unknown status, such as "PENDING", matches no branch and falls through to hide the
            // block that was just shown.
            when (data.getString("ObjectionStatus")) {
                "ACCEPTED" -> {
                    (viewFragment as JobDetailsFragment?)?.apply {
                        binding!!.objectionStatusImageView.setImageResource(2131231109)
                    }
                    return
                }
                "FILED" -> {
                    (viewFragment as JobDetailsFragment?)?.apply {
                        binding!!.objectionStatusImageView.setImageResource(2131231255)
                    }
                    return
                }
                "REJECTED" -> {
                    (viewFragment as JobDetailsFragment?)?.apply {
                        binding!!.objectionStatusImageView.setImageResource(2131231244)
                    }
                    (viewFragment as JobDetailsFragment?)?.apply {
                        // requireActivity throws if the fragment is not attached to an activity.
                        val color = ContextCompat.getColor(
                            requireActivity(),
                            2131100911
                        )
                        binding!!.objectionStatusLayout.setBackgroundColor(color)
                    }
                    return
                }
                "UPDATED" -> {
                    (viewFragment as JobDetailsFragment?)?.apply {
                        binding!!.objectionStatusImageView.setImageResource(2131231109)
                    }
                    return
                }
            }
            (viewFragment as JobDetailsFragment?)?.apply {
                ViewUtils.setVisible(binding!!.objectionStatusLayout, false)
            }
        }
    }
}

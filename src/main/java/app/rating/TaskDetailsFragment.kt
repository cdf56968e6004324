/*
 * Shows one task. onCreateView inflates the layout, checks that each required child exists and
 * builds binding; setupViews takes contentBinding from it; showTaskDetails fills the content
 * fields from a TaskDetailsView and then places a child fragment with the task id in
 * bottomContainer. The presenter is whatever was put in findJobPresenter, returned by
 * createPresenter, and both bindings are cleared in onDestroyView.
 */
package app.rating

import app.rating.HiltTaskDetailsFragment as ActivityRef
import app.binding.FormBinding
import app.errors.DateFormatter
import app.ui3.BaseActivity.Companion.addFragment as replaceFragment
import com.squareup.picasso.Picasso
import app.jobdetails.JobDetailsView
import app.attendance.AttendanceRepository
import androidx.core.content.ContextCompat
import app.login.DispatchClickListener as ClickAction
import app.login.ScreenPresenter
import utils.ViewUtils.findChildViewById as findChildView
import utils.ViewUtils.setVisible as setShown
import app.rating.TaskRatingDetailsFragment as ExperienceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import io.jalroren.R
import io.jalroren.base.model.tasks.TaskDetailsView
import io.jalroren.ui.task_details.TaskDetailsActivity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Screen for one task. Every binding!! use requires binding to be set, which holds from
 * onCreateView until onDestroyView; contentBinding is filled later, in setupViews.
 */
class TaskDetailsFragment : ActivityRef<JobDetailsView, ScreenPresenter>(), JobDetailsView {

    /**
     * Set only in onCreateView and cleared in onDestroyView and onDestroy.
     */
    @JvmField
    var binding: AttendanceRepository? = null
    /**
     * While this is null, showTaskDetails skips every content field but still adds the child
     * fragment.
     */
    @JvmField
    var contentBinding: FormBinding? = null
    /**
     * Must be assigned before createPresenter is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var findJobPresenter: ScreenPresenter

    override fun showLoading(show: Boolean) {
        // Reads binding!!, so this throws if called before onCreateView or after onDestroyView.
        setShown(binding!!.loadProgress as ProgressBar, show)
    }

    override fun showError(error: String) {
        showErrorDialog(resources.getString(R.string.error), error)
    }

    override fun showTaskDetails(data: TaskDetailsView) {
        contentBinding?.let { binding ->
            binding.hintText.text = data.title
            binding.subtitleText.text = data.businessName


            // Locale.US keeps a period as the decimal mark, and the pattern drops trailing zeros
            // and keeps at most two decimals, so 7.0 gives "7" and 3.14159 gives "3.14".
            val t = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(
                data.totalCost.toFloat()
            )
            binding.badgeText.text = t

            val startDate = data.startDatetime
            val endDate = data.endDatetime

            // Both times must be present; if either is null or empty, valueText and extraText keep
            // whatever they showed before.
            if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
                val from = getString(R.string.from)
                val to2 = getString(R.string.to)
                // Times use a 12-hour clock with an AM/PM marker and go into valueText as "(from X
                // to Y )", while extraText gets the start's weekday name followed by its date as
                // yyyy/MM/dd.
                val d1 = DateFormatter.formatDate(requireActivity(), startDate, "hh:mm a")
                val d2 = DateFormatter.formatDate(requireActivity(), endDate, "hh:mm a")
                "($from $d1 $to2 $d2 )".also { binding.valueText.text = it }
                "${DateFormatter.formatDate(requireActivity(), startDate, "EEEE")} ${DateFormatter.formatDate(requireActivity(), startDate, "yyyy/MM/dd")}".also {
                    binding.extraText.text = it
                }


            }
            val address = "${data.area} - ${data.city}"

            binding.captionText.text = address

            val workTime = DateFormatter.formatDuration(requireActivity(), data.durationInMinutes.toInt())

            binding.detailText.text = workTime

            val multiTask = data.multiTaskTimes
            val labelText = binding.labelText
            val footerBg = binding.footerLayout
            // The label counts this slot plus the extra ones, so two entries in multiTaskTimes
            // show "3".
            if (!multiTask.isNullOrEmpty()) {
                labelText.visibility = View.VISIBLE
                labelText.text = (multiTask.size + 1).toString()
                footerBg.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bkg_white_t0_b10_r20)
                // Converts dp to pixels: at density 2.0, 20 dp gives 40.5, which toInt cuts to 40,
                // and 30 dp gives 60.
                val padding = (20 * requireActivity().resources.displayMetrics.density + 0.5f).toInt()
                val bottomPadding = (30 * requireActivity().resources.displayMetrics.density + 0.5f).toInt()
                footerBg.setPadding(0, padding, 0, bottomPadding)
            } else {
                footerBg.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bkg_white_t0_b10_br26)
                // INVISIBLE rather than GONE keeps the label's space in the layout.
                labelText.visibility = View.INVISIBLE
            }

            val businessImage = data.businessImage
            val iconImage = binding.iconImage
            // A null or empty image URL loads the placeholder drawable instead.
            if (!businessImage.isNullOrEmpty()) {
                Picasso.get().load(businessImage).into(iconImage)
            } else {
                Picasso.get().load(R.drawable.img_place).into(iconImage)
            }
        }

        // Send taskId to sub fragment
        val bundle = Bundle()
        bundle.putInt("TASK_ID", data.taskId)
        val taskDetailsActivity = requireActivity() as TaskDetailsActivity
        // Each call creates a new ExperienceView, hands it the bundle and places it by the id of
        // bottomContainer.
        replaceFragment(childFragmentManager, ExperienceView(), (binding!!.bottomContainer as FragmentContainerView).id, true, bundle)

        (binding!!.reportProblemText as AppCompatTextView).setOnClickListener(ClickAction(8, this, data))

    }

    /**
     * Looks up the required children in a fixed order and sets missingId before each lookup, so
     * the first absent child ends the chain and its resource name goes into the exception. Binding
     * is set and the root returned only when every lookup succeeds.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_compeleted_task_details, container, false)
        // Id of the first required child that is missing, reported in the exception below.
        var missingId = 2131362491
        // This child and the two checked after the content child are only tested for presence and
        // are not passed to AttendanceRepository.
        if (findChildView(2131362491, view) as AppCompatImageView? != null) {
            missingId = 2131362682
            val loadProgress = findChildView(2131362682, view) as ProgressBar?
            if (loadProgress != null) {
                missingId = 2131363078
                val bottomContainer = findChildView(2131363078, view) as FragmentContainerView?
                if (bottomContainer != null) {
                    missingId = 2131363275
                    val reportProblemText = findChildView(2131363275, view) as AppCompatTextView?
                    if (reportProblemText != null) {
                        missingId = 2131363387
                        val contentView = findChildView(2131363387, view)
                        if (contentView != null) {
                            // setupViews later reads this FormBinding back through
                            // binding.content.
                            val content = FormBinding.bind(contentView)
                            missingId = 2131363388
                            if (findChildView(2131363388, view) as LinearLayout? != null) {
                                missingId = 2131363394
                                if (findChildView(2131363394, view) as AppCompatTextView? != null) {
                                    val root = view as ConstraintLayout
                                    binding = AttendanceRepository(root, loadProgress, bottomContainer, reportProblemText, content, 9)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view hierarchy is gone; drop references to it.
        contentBinding = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Reads binding!!, so it must run between onCreateView and onDestroyView.
     */
    override fun setupViews() {
        contentBinding = binding!!.content as FormBinding
    }

    override fun createPresenter(): ScreenPresenter {
        return findJobPresenter
    }


}

/*
 * Applies presenter results to the completed-tasks screen, with one instance for each kind. Kind 0
 * renders a month's paid tasks, kinds 1 and 2 show an error dialog, and any other kind toggles the
 * loading bar. Every branch returns Unit and does nothing while presenter.view is null.
 */
package app.tasks3

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.DomainMapper
import app.errors.StringProvider
import app.hiring.model.ProfileCompletedTasks
import app.login.ScreenPresenter
import app.ui3.JobListFragment as BaseDialogFragment
import utils.ViewUtils
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.internal.Lambda

class PaidTasksStateHandler(
    val presenter: ScreenPresenter,
    val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(param: Any?): Any = when (kind) {
        0 -> {
            val completedTasks = param as ProfileCompletedTasks
            (presenter.view as CompletedTasksFragment?)?.let { fragment ->
                val domainMapper = presenter.state as DomainMapper
                // tasks is null when jobs is null. Otherwise each job is converted with the mapper
                // held in the presenter state.
                val tasks = completedTasks.jobs?.map { domainMapper.mapper.toView(it as models.Task) }
                val binding = fragment.binding!!
                ViewUtils.setVisible(binding.paidDateTextView as AppCompatTextView, true)
                (binding.paidDateTextView as AppCompatTextView).text = completedTasks.dateLabel
                // Uses US symbols with pattern ##.##, so the number shows at most two decimals
                // with a dot: 1234.567 gives 1234.57 and 5.0 gives 5. A space and a suffix string
                // follow.
                val monthlyIncome = String.format("%s%s%s",
                    DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(completedTasks.monthlyIncome),
                    " ",
                    fragment.resources.getString(2132018365)
                )
                (binding.monthlyIncomeTextView as AppCompatTextView).text = monthlyIncome
                // Skipped when jobCount is null. Counts above 10 use one label and counts of 10 or
                // less another. For example, 12 shows "12 " followed by the first label.
                completedTasks.jobCount?.let { count ->
                    val label = if (count.toInt() > 10) fragment.resources.getString(2132018437) else fragment.resources.getString(2132018449)
                    (binding.jobCountTextView as AppCompatTextView).text = "$count $label"
                }
                // When isPaid is null, the status text and image keep their previous values.
                completedTasks.isPaid?.let { isPaid ->
                    if (isPaid) {
                        (binding.statusTextView as AppCompatTextView).text = fragment.resources.getString(2132018282)
                        (binding.statusImageView as AppCompatImageView).setImageResource(2131231224)
                    } else {
                        (binding.statusTextView as AppCompatTextView).text = fragment.resources.getString(2132018268)
                        (binding.statusImageView as AppCompatImageView).setImageResource(2131231220)
                    }
                }
                // With null tasks, the list, data layout and empty text keep their previous state.
                // An empty list hides the list and data layout and shows the empty text instead.
                if (tasks != null) {
                    fragment.tasksAdapter.differ.submitList(tasks, null)
                    ViewUtils.setVisible(binding.paidDataLayout as LinearLayout, tasks.isNotEmpty())
                    ViewUtils.setVisible(binding.rvCompletedTasks as RecyclerView, tasks.isNotEmpty())
                    ViewUtils.setVisible(binding.emptyListTextView as AppCompatTextView, tasks.isEmpty())
                }
            }
            Unit
        }
        1 -> {
            val exception = param as AppExceptions
            (presenter.view as CompletedTasksFragment?)?.let { fragment ->
                val message = exception.message ?: ErrorHandler.getErrorMessage(exception, presenter.stringProvider as StringProvider)
                val title = fragment.resources.getString(2132017400)
                BaseDialogFragment.showErrorDialog(fragment, title, message, null)
            }
            Unit
        }
        2 -> {
            val exception = param as RequestException
            (presenter.view as CompletedTasksFragment?)?.let { fragment ->
                val message = ErrorHandler.getErrorMessage(exception, presenter.stringProvider as StringProvider)
                val title = fragment.resources.getString(2132017400)
                BaseDialogFragment.showErrorDialog(fragment, title, message, null)
            }
            Unit
        }
        else -> {
            // A param that is not a Boolean throws ClassCastException.
            val isLoading = param as Boolean
            (presenter.view as CompletedTasksFragment?)?.let { fragment ->
                val progressBar = (fragment.binding!!.loadingProgressBar as ProgressBar)
                ViewUtils.setVisible(progressBar, isLoading)
            }
            Unit
        }
    }
}

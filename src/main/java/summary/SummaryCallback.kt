/*
 * Each call first casts the presenter's view to RankingFragment; the presenter also provides the
 * row helper and the string provider that error messages need. The first kind fills the date, the
 * days-left text, the user's rank and the adapter's list; the two error kinds open the shared
 * error dialog; any other kind shows or hides the progress bar.
 */
package summary

import android.widget.ProgressBar
import app.errors.StringProvider
import app.hiring.model.Rank
import app.hiring.model.Ranking
import app.inject.ProfilePresenter
import app.ranking.ui.RankingFragment
import app.ui3.JobListFragment
import bindings.SummaryHelper
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import utils.ViewUtils

/**
 * The monthly ranking request's callbacks (ProfilePresenter mode 4, fetchByMonthYear), picked by
 * [kind]: 0 the month's ranking, 1 an app error, 2 a request error, any other the loading flag. Each
 * does nothing once the ranking screen is gone.
 */
class SummaryCallback(private val presenter: ProfilePresenter, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A null view ends every branch here, the progress branch included.
        val fragment = presenter.view as RankingFragment? ?: return
        when (kind) {
            0 -> {
                val ranking = value as Ranking
                val binding = fragment.binding
                binding.rankingDateTextView.text = ranking.dateLabel
                ViewUtils.setVisible(binding.rankingDateTextView, true)
                binding.rankingRecentDaysTextView.text =
                    fragment.getString(R.string.ranking_days_remaining, ranking.daysRemains ?: 0)
                binding.labelTextView.text = ranking.userRank
                val helper = presenter.secondary as SummaryHelper
                // A null ranks list gives an empty list; each entry is cast to Rank and turned
                // into a row by the presenter's helper.
                val rows = ranking.ranks.orEmpty().map { helper.toView(it as Rank) }
                fragment.rankingAdapter.differ.submitList(rows, null)
            }
            1 -> {
                val e = value as AppExceptions
                // The exception's own message is used first; only without one does ErrorHandler
                // build a text from the string provider.
                val message = e.message ?: ErrorHandler.getErrorMessage(e, presenter.stringProvider as StringProvider)
                JobListFragment.showErrorDialog(fragment, fragment.getString(R.string.error), message)
            }
            2 -> {
                val e = value as RequestException
                val message = ErrorHandler.getErrorMessage(e, presenter.stringProvider as StringProvider)
                // Unlike the branch above, this message always comes from ErrorHandler.
                JobListFragment.showErrorDialog(fragment, fragment.getString(R.string.error), message)
            }
            else -> ViewUtils.setVisible(fragment.binding.progressBar as ProgressBar, value as Boolean)
        }
    }
}

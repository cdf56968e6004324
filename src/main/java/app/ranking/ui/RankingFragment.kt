/*
 * Shows a monthly ranking list with arrows for switching between months. onCreateView inflates the
 * layout and checks each required child view in turn, then builds the binding; if a view is
 * missing, it throws with the resource name of the first one. setupViews reads the binding, so it
 * must run after onCreateView; it wires the adapter and creates one Calendar that both arrow
 * listeners change in place. Each arrow click ends in showMonth, which asks the presenter for that
 * month's data and switches the forward arrow and the recent-days text depending on whether the
 * current month is shown.
 */
package app.ranking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentRankingBinding as BankDetailsBinding
import app.inject.ProfilePresenter
import app.listeners.ClickListenerDispatcher
import app.points.RankingAdapter
import com.google.android.material.card.MaterialCardView
import utils.ViewUtils
import java.util.Calendar

class RankingFragment : BaseFragment<RankingFragment, ProfilePresenter>() {

    private var _binding: BankDetailsBinding? = null

    /**
     * Throws if read before onCreateView has set the binding.
     */
    val binding: BankDetailsBinding
        get() = _binding!!

    /**
     * Returned by getPresenter and used by showMonth; reading it before it is assigned throws.
     */
    lateinit var rankingPresenter: ProfilePresenter

    lateinit var rankingAdapter: RankingAdapter

    /**
     * This and currentYear hold the zero-based Calendar.MONTH and the year at setup time; they cap
     * forward navigation and decide whether the recent-days text is shown.
     */
    var currentMonth: Int = 0

    var currentYear: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558572, container, false)
        // Id of the required child view that is checked next; reported when it is missing
        var missingId = 2131361998
        // The run block returns from onCreateView only when every lookup succeeds; the first null
        // lookup leaves the block with missingId naming that view. Views that are only checked and
        // not kept must still exist.
        run {
            val backButton = ViewUtils.findChildViewById(2131361998, view) as AppCompatImageButton? ?: return@run
            missingId = 2131362491
            ViewUtils.findChildViewById(2131362491, view) as AppCompatImageView? ?: return@run
            missingId = 2131362492
            ViewUtils.findChildViewById(2131362492, view) as AppCompatImageView? ?: return@run
            missingId = 2131362682
            val progressBar = ViewUtils.findChildViewById(2131362682, view) as ProgressBar? ?: return@run
            missingId = 2131362879
            val nextMonthButton = ViewUtils.findChildViewById(2131362879, view) as AppCompatImageButton? ?: return@run
            missingId = 2131363029
            val previousMonthButton = ViewUtils.findChildViewById(2131363029, view) as AppCompatImageButton? ?: return@run
            missingId = 2131363067
            ViewUtils.findChildViewById(2131363067, view) as MaterialCardView? ?: return@run
            missingId = 2131363068
            val dateTextView = ViewUtils.findChildViewById(2131363068, view) as AppCompatTextView? ?: return@run
            missingId = 2131363070
            ViewUtils.findChildViewById(2131363070, view) as AppCompatTextView? ?: return@run
            missingId = 2131363071
            val recentDaysTextView = ViewUtils.findChildViewById(2131363071, view) as AppCompatTextView? ?: return@run
            missingId = 2131363073
            ViewUtils.findChildViewById(2131363073, view) as AppCompatTextView? ?: return@run
            missingId = 2131363118
            ViewUtils.findChildViewById(2131363118, view) as RelativeLayout? ?: return@run
            missingId = 2131363154
            val recyclerView = ViewUtils.findChildViewById(2131363154, view) as RecyclerView? ?: return@run
            missingId = 2131363522
            val labelTextView = ViewUtils.findChildViewById(2131363522, view) as TextView? ?: return@run
            missingId = 2131363523
            val labelLayout = ViewUtils.findChildViewById(2131363523, view) as LinearLayout? ?: return@run
            missingId = 2131363524
            val firstValueTextView = ViewUtils.findChildViewById(2131363524, view) as TextView? ?: return@run
            missingId = 2131363525
            val secondValueTextView = ViewUtils.findChildViewById(2131363525, view) as TextView? ?: return@run
            missingId = 2131363526
            val thirdValueTextView = ViewUtils.findChildViewById(2131363526, view) as TextView? ?: return@run

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            // Arguments are positional and must follow the order of the binding constructor.
            _binding = BankDetailsBinding(
                root,
                backButton,
                progressBar,
                nextMonthButton,
                previousMonthButton,
                dateTextView,
                recentDaysTextView,
                recyclerView,
                labelTextView,
                labelLayout,
                firstValueTextView,
                secondValueTextView,
                thirdValueTextView
            )
            return root
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // The adapter is built from the activity, so setupViews must run while the fragment is
        // attached, because requireActivity throws otherwise.
        rankingAdapter = RankingAdapter(
            requireActivity(),
            1
        )

        binding.rankingRecyclerView.apply {
            adapter = rankingAdapter
            layoutManager = LinearLayoutManager(activity)
        }

        // Both arrow listeners share this single Calendar and move it in place, so it tracks the
        // month last requested.
        val calendar = Calendar.getInstance()

        currentMonth = calendar.get(Calendar.MONTH)
        currentYear = calendar.get(Calendar.YEAR)

        // The screen starts on the current month, so there is no later month to move to.
        ViewUtils.setVisible(binding.nextMonthRankingButton, false)

        binding.run {
            previousMonthRankingButton.setOnClickListener(
                CalendarNavClickListener(calendar, this@RankingFragment, CalendarNavClickListener.BACK)
            )
            nextMonthRankingButton.setOnClickListener(
                CalendarNavClickListener(calendar, this@RankingFragment, CalendarNavClickListener.NEXT)
            )

            backButton.setOnClickListener(
                ClickListenerDispatcher(
                    this@RankingFragment,
                    12
                )
            )
        }
    }

    fun showMonth(calendar: Calendar) {
        ViewUtils.setVisible(binding.rankingDateTextView, false)
        // Calendar.MONTH is zero-based, so the presenter receives 1 to 12; for example, December
        // 2023 is sent as 12, 2023.
        rankingPresenter.fetchByMonthYear(
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.YEAR)
        )

        // On the current month the forward arrow is hidden and the recent-days text is shown; any
        // earlier month reverses both.
        if (
            calendar.get(Calendar.MONTH) == currentMonth &&
            calendar.get(Calendar.YEAR) == currentYear
        ) {
            ViewUtils.setVisible(binding.rankingRecentDaysTextView, true)
            ViewUtils.setVisible(binding.nextMonthRankingButton, false)
        } else {
            ViewUtils.setVisible(binding.rankingRecentDaysTextView, false)
            ViewUtils.setVisible(binding.nextMonthRankingButton, true)
        }
    }

    override fun getPresenter(): ProfilePresenter = rankingPresenter
}

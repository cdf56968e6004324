package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The monthly ranking screen (layout fragment_ranking, RankingFragment), in its constructor order:
 * back button, progress bar, month navigation, date and remaining-days texts, the ranking list and
 * the user's own row (label and three values).
 */
class FragmentRankingBinding(
    val rootLayout: ConstraintLayout,
    val backButton: AppCompatImageButton,
    val progressBar: ProgressBar,
    val nextMonthRankingButton: AppCompatImageButton,
    val previousMonthRankingButton: AppCompatImageButton,
    val rankingDateTextView: AppCompatTextView,
    val rankingRecentDaysTextView: AppCompatTextView,
    val rankingRecyclerView: RecyclerView,
    val labelTextView: TextView,
    val labelLayout: LinearLayout,
    val firstValueTextView: TextView,
    val secondValueTextView: TextView,
    val thirdValueTextView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

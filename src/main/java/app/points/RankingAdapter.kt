/*
 * Binds rows of one of two layouts picked by kind. Kind 1 inflates item_rank and shows a
 * RankView's order, hours and salary. Every other kind inflates multi_task_time_row and shows a
 * MultiTaskTimeView's date, time range and cost. Items come from the AsyncListDiffer, whose
 * current list also gives the count.
 */
package app.points

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.errors.DateFormatter
import io.jalroren.R
import io.jalroren.base.model.tasks.MultiTaskTimeView
import app.model.RankView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A list adapter R8 merged from several screens' adapters; kind tells the list. Kind 2 lists the
 * days of a multi-day task on the task details screen: day and date, time range and cost.
 */
class RankingAdapter(val context: Context, val kind: Int) : RecyclerView.Adapter<RankingAdapter.RowHolder>() {
    val differ = AsyncListDiffer(this, ItemDiffCallback(kind))

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * This choice must match the branch in onBindViewHolder. Both test only kind == 1, so any
     * other kind binds the multi-day row and casts its item to MultiTaskTimeView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(if (kind == 1) R.layout.item_rank else R.layout.multi_task_time_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        if (kind == 1) {
            // Kind 1 (profile round 2a): the monthly ranking (RankingFragment): order, hours, salary.
            val rank = differ.currentList[position] as RankView
            ViewCompat.requireViewById<AppCompatTextView>(holder.itemView, R.id.rank_order_text).text = rank.order
            // A null noOfHours leaves the text empty. Otherwise "##.##" with US symbols keeps at
            // most two decimals, so 7.456 shows as 7.46 and 8.0 as 8.
            ViewCompat.requireViewById<AppCompatTextView>(holder.itemView, R.id.rank_hours_text).text =
                rank.noOfHours?.let { DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(it) }
            ViewCompat.requireViewById<AppCompatTextView>(holder.itemView, R.id.rank_salary_text).text =
                rank.totalSalary?.let { DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(it) }
            return
        }
        val item = differ.currentList[position] as MultiTaskTimeView
        val view = holder.itemView
        // The date line is the weekday name of startDatetime, a space, then its yyyy/MM/dd date.
        ViewCompat.requireViewById<AppCompatTextView>(view, R.id.date_text).text =
            DateFormatter.format(context, item.startDatetime, "EEEE") + " " +
                DateFormatter.format(context, item.startDatetime, "yyyy/MM/dd")
        val from = context.resources.getString(R.string.from)
        val to = context.resources.getString(R.string.to)
        // Builds "( <from> <start> <to> <end> )" from the two resource strings and the 12-hour
        // hh:mm a times of start and end. There is a space before the closing parenthesis.
        ViewCompat.requireViewById<AppCompatTextView>(view, R.id.time_range_text).text =
            "($from ${DateFormatter.format(context, item.startDatetime, "hh:mm a")} $to " +
                "${DateFormatter.format(context, item.endDatetime, "hh:mm a")} )"
        // The cost uses the same two-decimal US format, so a total of 120 shows as 120.
        ViewCompat.requireViewById<AppCompatTextView>(view, R.id.cost_text).text =
            DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(item.totalCost)
    }
}

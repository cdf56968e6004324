/*
 * Shows a list of TaskView rows in a RecyclerView, each bound to a FormBinding, in one of two
 * forms chosen per item: a money transaction row when item.transaction is set, otherwise a job row
 * with status, rate and a child-job badge. The items live in the AsyncListDiffer, which callers
 * update through submitList, and both getItemCount and binding read its currentList. Each bind
 * resets the visibility of shared views, because one holder can be reused for either form. Taps
 * reach the onItemClick and onClick callbacks through TaskClickListener, and the owning fragment
 * sets those callbacks.
 */
package app.tasks4

import app.binding.FormBinding
import app.points.ItemDiffCallback
import app.errors.DateFormatter
import app.model2.TaskView

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import io.jalroren.utils.TaskStatus
import io.jalroren.utils.TransactionTypes

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

import utils.ViewUtils
import com.squareup.picasso.Picasso
import app.image2.CropCircleTransformation

class TasksAdapter(
    activity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the task id when the row or its primary button is tapped; while it is null,
     * those taps do nothing.
     */
    var onItemClick: ((Any?) -> Unit)? = null
    /**
     * Called with the task id and true from the secondary button; TaskClickListener ignores the
     * returned value.
     */
    var onClick: ((Any?, Boolean) -> Any?)? = null
    /**
     * Kept from the activity for string, colour and drawable lookups during binding.
     */
    private val context: Context = activity
    /**
     * Diffs each submitted list against the current one and notifies this adapter of the changes.
     * Items must be TaskView, because onBindViewHolder casts them.
     */
    val differ = AsyncListDiffer(this, ItemDiffCallback(19))

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row uses the same layout; viewType is not consulted.
        val view = LayoutInflater.from(parent.context).inflate(
            2131558825,
            parent,
            false
        )
        val binding: FormBinding = FormBinding.bind(view)

        return RowViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever creates RowViewHolder, so this cast holds for the holders
        // it returns.
        val viewHolder = holder as RowViewHolder
        val item = differ.currentList[position] as TaskView
        val transaction = item.transaction
        val context = context
        val binding = viewHolder.binding
        // Hidden first on every bind; only a pending job that was not applied for shows it again,
        // so a reused row does not keep earlier accept or reject buttons.
        ViewUtils.setVisible(binding.acceptOrRejectLayout, false)
        // A non-null transaction selects the transaction form; otherwise the item is shown as a
        // job.
        if (transaction != null) {
            val jobStatusImageView = binding.jobStatusImageView
            ViewUtils.setVisible(
                jobStatusImageView,
                false
            )
            val jobStatusTextView = binding.jobStatusTextView
            ViewUtils.setVisible(
                jobStatusTextView,
                false
            )
            val hourlyRateTextView = binding.hourlyRateTextView
            ViewUtils.setVisible(
                hourlyRateTextView,
                false
            )
            ViewUtils.setVisible(binding.paidByText, false)
            // INVISIBLE keeps the status text's layout space while hiding it.
            binding.statusText.visibility = View.INVISIBLE
            val titleText = binding.titleText
            // Transactions use the area as their title, while jobs use the branch name.
            titleText.text = item.area
            // Formats with at most two decimals and a dot separator whatever the device locale.
            // For example, 12.5 gives "12.5", 7.456 gives "7.46" and 3.0 gives "3".
            val decimalFormat: Format = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
            val format = decimalFormat.format(transaction.amount)
            val badgeText = binding.badgeText
            badgeText.text = format
            val salaryDescTextView = binding.salaryDescTextView
            ViewUtils.setVisible(
                salaryDescTextView,
                true
            )
            val notes = transaction.notes
            salaryDescTextView.text = notes
            val kind = transaction.type

            val footerLayout = binding.footerLayout
            // Additions and deductions each get their own footer background, plus a matching
            // colour for the amount and the notes. Any other type sets neither, so the row keeps
            // the styling its view already had.
            when (kind) {
                TransactionTypes.Addition -> {
                    footerLayout.background = ContextCompat.getDrawable(
                        context,
                        2131231516
                    )
                    badgeText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131100911
                        )
                    )
                    salaryDescTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131100911
                        )
                    )
                }

                TransactionTypes.Deduction -> {
                    footerLayout.background = ContextCompat.getDrawable(
                        context,
                        2131231515
                    )
                    badgeText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131099791
                        )
                    )
                    salaryDescTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            2131099791
                        )
                    )
                }

                else -> {
                }
            }
        }

        else {
            // Shows again the status, status icon and hourly rate that a transaction row may have
            // hidden.
            ViewUtils.setVisible(binding.jobStatusImageView, true)
            ViewUtils.setVisible(binding.jobStatusTextView, true)
            ViewUtils.setVisible(binding.hourlyRateTextView, true)
            val salaryDescTextView = binding.salaryDescTextView
            ViewUtils.setVisible(
                salaryDescTextView,
                false
            )
            // Uses the same two-decimal, dot-separated format as transaction amounts, here applied
            // to totalCost.
            val format = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(item.totalCost)
            binding.badgeText.text = format
            val costPerHour = context.resources.getString(2132018320)
            // The rate is followed by a localized suffix, separated by one space.
            binding.hourlyRateTextView.text = "${item.hourlyRate} $costPerHour"
            val assignedEmployeeView = item.assignedEmployeeView
            // Null when no employee is assigned; the status text is then empty, and no status icon
            // branch below matches.
            val value: String? = assignedEmployeeView?.status
            val jobStatusTextView = binding.jobStatusTextView
            jobStatusTextView.text = value
            binding.titleText.text = item.businessBranchName
            val paidByText = binding.paidByText
            val jobPayedBy = item.jobPayedBy
            // Shown only when jobPayedBy is non-null, so an empty string still shows an empty
            // label.
            ViewUtils.setVisible(
                paidByText,
                jobPayedBy != null
            )
            paidByText.text = jobPayedBy
            val childJobsCount = item.childJobsCount
            val statusText = binding.statusText
            val badgeContainer = binding.badgeContainer
            // A count above 1 is written on the badge, so 3 child jobs shows "3", and a count of 0
            // or 1 hides the number.
            if (childJobsCount > 1) {
                statusText.visibility = View.VISIBLE
                statusText.text = childJobsCount.toString()
                // The padding below turns dp into pixels, rounding to the nearest. At density 1.5,
                // 20 becomes 30.5, giving 30 px, and 30 becomes 45.5, giving 45 px.
                badgeContainer.background = ContextCompat.getDrawable(context, 2131231482)
                // 20dp top and 30dp bottom padding for stacked jobs
                badgeContainer.setPadding(
                    0,
                    (20 * context.resources.displayMetrics.density + 0.5f).toInt(),
                    0,
                    (30 * context.resources.displayMetrics.density + 0.5f).toInt()
                )
            } else {
                badgeContainer.background = ContextCompat.getDrawable(context, 2131231535)
                statusText.visibility = View.INVISIBLE
            }

            // Checks TaskStatus values in turn; a code that matches none, null included, leaves
            // the icon view with the image it already had.
            val statusCode = assignedEmployeeView?.statusCode
            val jobStatusImageView = binding.jobStatusImageView
            if (statusCode == TaskStatus.Pending) {
                // Only an explicit false hides the status and shows the accept and reject buttons;
                // a pending job that was applied for, or whose flag is null, gets the pending
                // icon.
                if (item.byApplication == false) {
                    ViewUtils.setVisible(jobStatusImageView, false)
                    ViewUtils.setVisible(jobStatusTextView, false)
                    val acceptOrRejectLayout = binding.acceptOrRejectLayout
                    ViewUtils.setVisible(acceptOrRejectLayout, true)
                } else {
                    jobStatusImageView.setImageResource(2131231149)
                }
            } else if (statusCode == TaskStatus.Completed) {
                jobStatusImageView.setImageResource(2131231125)
            } else if (statusCode == TaskStatus.Rejected) {
                // Rejected, Dismissed, Apologised and Absent all use this same icon.
                jobStatusImageView.setImageResource(2131231244)
            } else if (statusCode == TaskStatus.Accepted) {
                jobStatusImageView.setImageResource(2131231069)
            } else if (statusCode == TaskStatus.Dismissed) {
                jobStatusImageView.setImageResource(2131231244)
            } else if (statusCode == TaskStatus.InProgress) {
                jobStatusImageView.setImageResource(2131231127)
            } else if (statusCode == TaskStatus.Stopped) {
                jobStatusImageView.setImageResource(2131231268)
            } else if (statusCode == TaskStatus.Apologised) {
                jobStatusImageView.setImageResource(2131231244)
            } else if (statusCode == TaskStatus.Absent) {
                jobStatusImageView.setImageResource(2131231244)
            } else if (statusCode == TaskStatus.Applied) {
                jobStatusImageView.setImageResource(2131231074)
            }
        }

        // The fields from here on are set for both forms.
        binding.hintText.text = item.title
        binding.subtitleText.text = item.businessName
        val startDatetime = item.startDatetime
        // Cleared first, so a reused row never keeps an earlier item's time range or day label.
        binding.valueText.text = ""
        binding.extraText.text = ""
        // The time range and day label are set only when both start and end are non-empty.
        // Otherwise valueText and extraText are left empty.
        if (startDatetime != null && startDatetime.length != 0) {
            val endDatetime = item.endDatetime
            if (endDatetime != null && endDatetime.length != 0) {
                val shift = context.resources.getString(2132017492)
                val format = DateFormatter.format(
                    context,
                    startDatetime,
                    "hh:mm a"
                )
                val to = context.resources.getString(2132018467)
                val format2 = DateFormatter.format(
                    context,
                    endDatetime,
                    "hh:mm a"
                )
                // Builds text such as "(<shift> 09:00 AM <to> 05:00 PM )", with the two words
                // taken from resources and a space before the closing parenthesis.
                val resultPlus = "($shift $format $to $format2 )"
                binding.valueText.text = resultPlus
                // Formats the start as "dd MMM yyyy" and parses it back, which yields a Date at
                // midnight of the start day for the isToday checks.
                val simpleDateFormat = SimpleDateFormat("dd MMM yyyy")
                val parsedDate = simpleDateFormat.parse(
                    DateFormatter.format(
                        context,
                        startDatetime,
                        "dd MMM yyyy"
                    )
                )
                if (parsedDate != null) {
                    val extraText = binding.extraText
                    // Today gets its own label. Moving the date back by one day (86,400,000 ms)
                    // and calling isToday again detects the day after today.
                    if (DateUtils.isToday(parsedDate.time)) {
                        extraText.text = context.resources.getString(2132018468)
                    } else if (DateUtils.isToday(parsedDate.time - 86400000L)) {
                        // the shift starts tomorrow
                        extraText.text = context.resources.getString(2132018469)
                    } else {
                        // Any other day shows the weekday name, a space, and the date as
                        // year/month/day.
                        val formatted = DateFormatter.format(
                            context,
                            startDatetime,
                            "EEEE"
                        )
                        val formatted2 = DateFormatter.format(
                            context,
                            startDatetime,
                            "yyyy/MM/dd"
                        )
                        val docStr = "$formatted $formatted2"
                        extraText.text = docStr
                    }
                }
            }
        }
        // The minutes are converted to Int before DateFormatter turns them into text.
        val durationText = DateFormatter.formatDuration(
            context,
            item.durationInMinutes.toInt()
        )
        binding.detailText.text = durationText
        val businessImage = item.businessImage
        val imageView = binding.iconImage
        // A non-empty image URL is loaded with a circular crop; a null or empty one falls back to
        // a bundled drawable, which also serves as the placeholder.
        if (businessImage != null && businessImage.length != 0) {
            val request = Picasso.get().load(businessImage)
            request.transform(
                CropCircleTransformation()
            )
            request.into(imageView)
        } else {
            val request = Picasso.get().load(2131231192)
            request.placeholder(2131231192)
            request.into(imageView)
        }

        val item2: View = binding.root
        // New listeners are made on every bind with the current item, so a reused row reports the
        // id of the item it now shows.
        val clickListener = TaskClickListener(
            this,
            item,
            0
        )
        item2.setOnClickListener(clickListener)
        val item3 = binding.primaryButton
        val primaryListener = TaskClickListener(
            this,
            item,
            1
        )
        item3.setOnClickListener(primaryListener)
        val item4 = binding.secondaryButton
        // The secondary button goes through onClick with true, and TasksFragment passes that value
        // on to respondToTask.
        val secondaryListener = TaskClickListener(
            this,
            item,
            2
        )
        item4.setOnClickListener(secondaryListener)
    }
}

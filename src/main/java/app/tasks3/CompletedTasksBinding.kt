/*
 * Looks up every view of the paid tasks layout by id once, while the binding is constructed, and
 * keeps each as a non-null property for the fragment to read. The binding holds no other state, so
 * a new one is needed for each inflated view.
 */
package app.tasks3

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.jalroren.R

/** View binding of the paid tasks screen (fragment_completed_tasks). */
class CompletedTasksBinding(val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * Kotlin runs these initializers in the constructor in declaration order; because of the !!, a
     * layout missing any id throws NullPointerException at construction rather than at first use.
     */
    val backButton: AppCompatImageButton = rootView.findViewById(R.id.completed_tasks_back)!!
    val previousMonthButton: AppCompatImageButton = rootView.findViewById(R.id.previous_month_button)!!
    val dateRangeTextView: AppCompatTextView = rootView.findViewById(R.id.date_range_text)!!
    val nextMonthPaidButton: AppCompatImageButton = rootView.findViewById(R.id.next_month_button)!!
    val paidDateTextView: AppCompatTextView = rootView.findViewById(R.id.paid_date_text)!!
    val paidDataLayout: LinearLayout = rootView.findViewById(R.id.paid_data_layout)!!
    val monthlyIncomeTextView: AppCompatTextView = rootView.findViewById(R.id.monthly_income_text)!!
    val jobCountTextView: AppCompatTextView = rootView.findViewById(R.id.job_count_text)!!
    val statusImageView: AppCompatImageView = rootView.findViewById(R.id.paid_status_image)!!
    val statusTextView: AppCompatTextView = rootView.findViewById(R.id.paid_status_text)!!
    val rvCompletedTasks: RecyclerView = rootView.findViewById(R.id.completed_tasks_list)!!
    val emptyListTextView: AppCompatTextView = rootView.findViewById(R.id.completed_tasks_empty)!!
    val loadingProgressBar: ProgressBar = rootView.findViewById(R.id.completed_tasks_progress)!!
}

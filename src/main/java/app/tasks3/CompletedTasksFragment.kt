package app.tasks3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BasePresenter
import app.componentfragment.TaskClickListener
import app.login.DispatchClickListener
import app.login.ScreenPresenter
import app.tasks4.TasksAdapter
import di.FragmentComponentImpl
import hilt.HiltPresenterFragment
import io.jalroren.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The paid tasks of one month (profile, "completed tasks"): the month shown with buttons to step
 * back and forward, whether and when it was paid, its income and job count, and its jobs. The
 * presenter is ScreenPresenter kind 11, which loads the current month; PaidTasksStateHandler
 * draws the result.
 */
class CompletedTasksFragment : HiltPresenterFragment<CompletedTasksFragment, ScreenPresenter>() {

    lateinit var completedTasksPresenter: ScreenPresenter

    var binding: CompletedTasksBinding? = null

    lateinit var tasksAdapter: TasksAdapter

    /** The month shown; the month buttons step it. */
    private val calendar: Calendar = Calendar.getInstance()

    override fun inject(component: FragmentComponentImpl) = component.injectCompletedTasksFragment(this)

    override fun createPresenter(): BasePresenter<*> = completedTasksPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_completed_tasks, container, false)
        binding = CompletedTasksBinding(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setupViews() {
        val binding = binding!!
        tasksAdapter = TasksAdapter(requireActivity())
        binding.rvCompletedTasks.adapter = tasksAdapter
        binding.rvCompletedTasks.layoutManager = LinearLayoutManager(requireActivity())
        binding.backButton.setOnClickListener(TaskClickListener(this, 15))
        binding.previousMonthButton.setOnClickListener(DispatchClickListener(10, calendar, this))
        val now = Calendar.getInstance()
        binding.nextMonthPaidButton.setOnClickListener(
            NextMonthClickListener(calendar, now.get(Calendar.MONTH), now.get(Calendar.YEAR), this)
        )
        binding.nextMonthPaidButton.visibility =
            if (calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) View.GONE else View.VISIBLE
        setDateRangeText(calendar)
    }

    /** Shows the month of [calendar] ("MMMM yyyy" in the app's language). */
    fun setDateRangeText(calendar: Calendar) {
        binding!!.dateRangeTextView.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.time)
    }
}

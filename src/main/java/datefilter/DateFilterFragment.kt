package datefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.componentfragment.TaskClickListener
import app.task.ApprovedTaskPresenter
import app.tasks.filters.FilterItemHolderFactory
import app.ui3.CardViewHolder
import app.ui3.LambdaRecyclerAdapter
import com.applandeo.materialcalendarview.CalendarDay
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.listeners.OnCalendarDayClickListener
import di.FragmentComponentImpl
import hilt.HiltSheetFragment
import io.jalroren.R
import io.jalroren.databinding.ItemTextBinding
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The dates sheet of the previous-tasks filter: a calendar to pick several days, the list of the
 * picked days ("yyyy-MM-dd") and a button that hands them to [resultListener] and closes the sheet
 * (TaskClickListener 14). The days picked before come in the "DatesFilters" argument.
 */
class DateFilterFragment : HiltSheetFragment() {

    lateinit var dateFilterPresenter: ApprovedTaskPresenter

    var binding: DateFilterBinding? = null

    lateinit var dateAdapter: LambdaRecyclerAdapter

    var resultListener: ((Any?) -> Any?)? = null

    override fun inject(component: FragmentComponentImpl) {
        dateFilterPresenter = ApprovedTaskPresenter(1)
    }

    override fun getTheme(): Int = R.style.BottomSheetAppTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_date_filter, container, false)
        binding = DateFilterBinding(
            view,
            view.findViewById<CalendarView>(R.id.date_filter_calendar)!!,
            view.findViewById<RecyclerView>(R.id.date_filter_list)!!,
            view.findViewById<AppCompatButton>(R.id.date_filter_apply)!!
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        dateAdapter = LambdaRecyclerAdapter(
            FilterItemHolderFactory.createDateHolder,
            FilterItemHolderFactory.bindDate,
            { _, item, holder -> ((holder as CardViewHolder).binding as ItemTextBinding).textView.text = "- $item" }
        )
        binding.datesList.adapter = dateAdapter
        binding.datesList.layoutManager = LinearLayoutManager(requireActivity())
        binding.calendarView.setOnCalendarDayClickListener(object : OnCalendarDayClickListener {
            override fun onClick(calendarDay: CalendarDay) {
                showSelectedDates(calendarDay.calendar)
            }
        })
        binding.applyButton.setOnClickListener(TaskClickListener(this, 14))
        dateFilterPresenter.view = this
        dateFilterPresenter.onCreate(arguments)
    }

    /**
     * A tapped day joins the presenter's days, or leaves them when it was picked before (the
     * calendar toggles its mark the same way); the list shows them in the order picked. The
     * calendar reports the tap before it marks the day, so the tapped day is used, not its marks.
     */
    @Suppress("UNCHECKED_CAST")
    fun showSelectedDates(day: Calendar) {
        val selectedDates = dateFilterPresenter.timerOrSelectedDates as LinkedHashMap<String, Calendar>
        val key = (dateFilterPresenter.dataOrDateFormat as SimpleDateFormat).format(day.time)
        if (selectedDates.remove(key) == null) {
            selectedDates[key] = day
        }
        dateAdapter.differ.submitList(ArrayList<Any?>(selectedDates.keys), null)
    }
}

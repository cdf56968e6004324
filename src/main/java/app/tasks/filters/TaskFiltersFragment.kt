/*
 * Hosts the task filters screen: three rows for job categories, job statuses and dates, each with
 * its own list, plus a button that applies them. onCreateView inflates the layout and checks that
 * each required child exists, failing with the resource name of the first one missing.
 * onViewCreated wires row clicks to FilterClickListener and attaches an adapter to each row's
 * list, and only then lets the presenter read the arguments. Dialog results come back through
 * FilterResultListener, which updates the presenter and adapters.
 */
package app.tasks.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attendance.AttendanceRepository
import app.tasks.actions.FragmentPreferredJobsBinding
import io.jalroren.R
import app.presenters.BundleConsumer
import app.ui3.LambdaRecyclerAdapter
import utils.ViewUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TaskFiltersFragment : BaseFragment() {
    /**
     * Set only when onCreateView found every required view, and cleared in onDestroyView. The
     * non-null reads in onViewCreated rely on that order.
     */
    var binding: AttendanceRepository? = null
    /**
     * Must be assigned from outside before onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var taskFiltersPresenter: BundleConsumer
    /**
     * The three adapters exist only after onViewCreated, so FilterResultListener and showDates
     * must not run before it.
     */
    lateinit var datesAdapter: LambdaRecyclerAdapter
    lateinit var jobCategoriesAdapter: LambdaRecyclerAdapter
    lateinit var jobStatusesAdapter: LambdaRecyclerAdapter
    /**
     * Called by the apply button with categories, dates and statuses in that order. Its return
     * value is ignored.
     */
    var apply: ((Any?, Any?, Any?) -> Any?)? = null

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.fragment_task_filter, container, false)
        // id holds the view being looked up, so a missing one can be named in the error
        var id = R.id.close_filter_button
        // Each lookup runs only if the one before it succeeded, so the chain stops at the first
        // missing view.
        val closeButton: AppCompatImageView? = ViewUtils.findChildViewById(R.id.close_filter_button, inflate) as AppCompatImageView?
        if (closeButton != null) {
            id = 2131362155
            val inflate2: View? = ViewUtils.findChildViewById(2131362155, inflate)
            if (inflate2 != null) {
                val bind = FragmentPreferredJobsBinding.e(inflate2)
                id = R.id.date_filter_row
                val inflate3: View? = ViewUtils.findChildViewById(R.id.date_filter_row, inflate)
                if (inflate3 != null) {
                    val bind2 = FragmentPreferredJobsBinding.e(inflate3)
                    id = R.id.job_categories_row
                    val inflate4: View? = ViewUtils.findChildViewById(R.id.job_categories_row, inflate)
                    if (inflate4 != null) {
                        val bind3 = FragmentPreferredJobsBinding.e(inflate4)
                        id = R.id.set_filters
                        val inflate5: AppCompatButton? = ViewUtils.findChildViewById(R.id.set_filters, inflate) as AppCompatButton?
                        if (inflate5 != null) {
                            id = R.id.title_text_view
                            val descendant: AppCompatTextView? = ViewUtils.findChildViewById(R.id.title_text_view, inflate) as AppCompatTextView?
                            if (descendant != null) {
                                // The root must be a NestedScrollView, or this cast throws.
                                val root = inflate as NestedScrollView
                                this.binding = AttendanceRepository(root, bind, bind2, bind3, inflate5, 11)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, if the date row is missing from the
        // layout, the error names that row's resource.
        val resourceName = inflate.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun getTheme(): Int {
        return 2132082972
    }

    fun getPresenter(): BundleConsumer {
        return this.taskFiltersPresenter
    }

    fun showDates(list: ArrayList<Calendar>) {
        val datesAdapter = this.datesAdapter
        // Fails early when the presenter is not set
        getPresenter()
        // Locale.US keeps the digits and separators fixed whatever the device locale. The order of
        // the input list is kept.
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val arrayList = ArrayList<String>()
        val arrayList2 = list.map { simpleDateFormat.format(it.getTime()) }
        arrayList.addAll(arrayList2)
        // A fresh list is submitted each time, replacing the dates shown before.
        datesAdapter.differ.submitList(arrayList as List<Any?>, null)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree. Any later binding!! read throws until the
        // view is created again.
        this.binding = null
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The fragment becomes the presenter's view before the rows and adapters are set up and
        // before onCreate reads the arguments.
        getPresenter().view = this
        val filterRowBinding = this.binding!!.toolbarLayout as FragmentPreferredJobsBinding
        (filterRowBinding.B as AppCompatImageView).setImageResource(2131231271)
        val string = getResources().getString(2132017994)
        (filterRowBinding.D as AppCompatTextView).setText(string)
        (filterRowBinding.A as ConstraintLayout).setOnClickListener(FilterClickListener(this, 3))
        val filterRowBinding2 = this.binding!!.secondaryLayout as FragmentPreferredJobsBinding
        (filterRowBinding2.B as AppCompatImageView).setImageResource(2131231275)
        val string2 = getString(2132018446)
        (filterRowBinding2.D as AppCompatTextView).setText(string2)
        (filterRowBinding2.A as ConstraintLayout).setOnClickListener(FilterClickListener(this, 2))
        val filterRowBinding3 = this.binding!!.aLayout as FragmentPreferredJobsBinding
        (filterRowBinding3.B as AppCompatImageView).setImageResource(2131231095)
        DrawableCompat.setTint(
            (filterRowBinding3.B as AppCompatImageView).getDrawable(),
            ContextCompat.getColor(requireActivity(), 2131099689)
        )
        val string3 = getString(2132018442)
        (filterRowBinding3.D as AppCompatTextView).setText(string3)
        (filterRowBinding3.A as ConstraintLayout).setOnClickListener(FilterClickListener(this, 1))
        // Each adapter gets the creating factory, the paired no-op factory and the binder for the
        // same data type: dates use 0, 1 and 0, categories 2, 3 and 1, and statuses 4, 5 and 2.
        this.datesAdapter =
            LambdaRecyclerAdapter(FilterItemHolderFactory.createDateHolder, FilterItemHolderFactory.bindDate, FilterItemBinder(this, 0))
        val recyclerView = (this.binding!!.aLayout as FragmentPreferredJobsBinding).C as RecyclerView
        recyclerView.setAdapter(this.datesAdapter)
        recyclerView.setLayoutManager(LinearLayoutManager(getActivity()))
        this.jobCategoriesAdapter =
            LambdaRecyclerAdapter(FilterItemHolderFactory.createCategoryHolder, FilterItemHolderFactory.bindCategory, FilterItemBinder(this, 1))
        val recyclerView2 = (this.binding!!.toolbarLayout as FragmentPreferredJobsBinding).C as RecyclerView
        recyclerView2.setAdapter(this.jobCategoriesAdapter)
        recyclerView2.setLayoutManager(LinearLayoutManager(getActivity()))
        this.jobStatusesAdapter =
            LambdaRecyclerAdapter(FilterItemHolderFactory.createStatusHolder, FilterItemHolderFactory.bindStatus, FilterItemBinder(this, 2))
        val recyclerView3 = (this.binding!!.secondaryLayout as FragmentPreferredJobsBinding).C as RecyclerView
        recyclerView3.setAdapter(this.jobStatusesAdapter)
        recyclerView3.setLayoutManager(LinearLayoutManager(getActivity()))
        // Runs last, so anything the presenter calls back on this fragment finds all three
        // adapters already set.
        getPresenter().onCreate(getArguments())
        val appCompatButton = this.binding!!.layout as AppCompatButton
        // Kind 0 hands the presenter's current values to apply and then dismisses the screen.
        appCompatButton.setOnClickListener(FilterClickListener(this, 0))
    }
}

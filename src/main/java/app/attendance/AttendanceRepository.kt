package app.attendance

import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.binding.FormBinding
import app.mapping2.TaskViewMapper
import io.jalroren.base.model.tasks.BusinessImageView
import io.jalroren.base.model.tasks.BusinessReviewView
import io.jalroren.base.model.tasks.MultiTaskTimeView
import io.jalroren.base.model.tasks.TaskDetailsView
import models.BusinessImage
import models.BusinessReview
import models.MultiTaskTime
import models.TaskDetails
import viewmappers.TransactionViewMapper

/**
 * A class R8 merged from several layouts' view bindings and the task details view mapping. For a
 * binding, kind tells the layout, rootView holds its root and a to d hold four of its views in
 * constructor order; the named properties read a slot as the view that layout has there. Reading a
 * property of another kind throws ClassCastException.
 */
class AttendanceRepository : ViewBinding {
    @JvmField
    val kind: Int

    @JvmField
    val rootView: View?

    @JvmField
    val a: Any?

    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    constructor(root: View, a: Any?, b: Any?, c: Any?, d: Any?, kind: Int) {
        this.kind = kind
        this.rootView = root
        this.a = a
        this.b = b
        this.c = c
        this.d = d
    }

    /** The task details view mapping (mapTaskDetails); it holds no views. */
    constructor() {
        this.kind = -1
        this.rootView = null
        this.a = null
        this.b = null
        this.c = null
        this.d = null
    }

    override fun getRoot(): View = rootView!!

    // kind 20 (edu_cards_pay): the screens' include toolbar (layout layout_toolbar), bound with
    // bind(View): a the screen's icon, b the back button, c the title, d the subtitle. The
    // profile, education, experience and certificate screens read them under these names.
    val icon: AppCompatImageView get() = a as AppCompatImageView
    val image: AppCompatImageView get() = icon
    val iconImageView: AppCompatImageView get() = icon
    val statusImage: AppCompatImageView get() = icon
    val iconImage: AppCompatImageView get() = icon // (profile: BankInfoActivity)
    val backButton: AppCompatImageButton get() = b as AppCompatImageButton
    val title: AppCompatTextView get() = c as AppCompatTextView
    val titleText: AppCompatTextView get() = title
    val titleView: AppCompatTextView get() = (if (kind == 14) d else c) as AppCompatTextView // kind 14: d
    val subtitle: AppCompatTextView get() = d as AppCompatTextView
    val subtitleText: AppCompatTextView get() = subtitle

    // profile steps screen (profile area; activity_profile_steps, built with kind 2): a the close
    // text, b the steps list, c and d the two texts of the header.
    val actionView: AppCompatTextView get() = a as AppCompatTextView
    val recyclerView: androidx.recyclerview.widget.RecyclerView get() = b as androidx.recyclerview.widget.RecyclerView
    val subtitleView: AppCompatTextView get() = (if (kind == 14) c else d) as AppCompatTextView // kind 14: c

    // kind 14, a profile steps row (app.ui.steps.MultiTypeAdapter): a the icon, b the requirements
    // list (recyclerView), c the subtitle, d the title
    val imageView: android.widget.ImageView get() = a as android.widget.ImageView

    companion object {
        /** Binds the include toolbar whose root is [view] (kind 20). */
        @JvmStatic
        fun bind(view: View): AttendanceRepository {
            val ids = intArrayOf(
                io.jalroren.R.id.toolbar_icon, io.jalroren.R.id.toolbar_back,
                io.jalroren.R.id.toolbar_title, io.jalroren.R.id.toolbar_subtitle
            )
            val views = ids.map { id ->
                view.findViewById<View>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            return AttendanceRepository(view, views[0], views[1], views[2], views[3], 20)
        }
    }

    // kind 5, layout 2131558538 (approved task countdown)
    val actionText: AppCompatTextView get() = a as AppCompatTextView
    val daysText: AppCompatTextView get() = b as AppCompatTextView
    val hoursText: AppCompatTextView get() = c as AppCompatTextView
    val minutesText: AppCompatTextView get() = d as AppCompatTextView

    // kind 6, fragment_task_details (task in progress)
    val moreButton: AppCompatImageButton get() = a as AppCompatImageButton
    val countdownText: AppCompatTextView get() = b as AppCompatTextView
    val startDateText: AppCompatTextView get() = c as AppCompatTextView
    val progressBar: ProgressBar get() = d as ProgressBar

    // kind 8, layout 2131558587 (extend the task time)
    val closeButton: AppCompatButton get() = a as AppCompatButton
    val extendButton: AppCompatButton get() = b as AppCompatButton
    val hoursPicker: NumberPicker get() = c as NumberPicker
    val minutesPicker: NumberPicker get() = d as NumberPicker

    // kind 9, fragment_compeleted_task_details (rate the task)
    val loadProgress: ProgressBar get() = a as ProgressBar
    val bottomContainer: FragmentContainerView get() = b as FragmentContainerView
    val reportProblemText: AppCompatTextView get() = c as AppCompatTextView
    val content: FormBinding get() = d as FormBinding

    // kind 12, questionnaire answer item
    val answerEditText: AppCompatEditText get() = a as AppCompatEditText
    val answersCheckBoxesLayout: LinearLayout get() = b as LinearLayout
    val answersRadioGroup: RadioGroup get() = c as RadioGroup
    val questionTitle: AppCompatTextView get() = d as AppCompatTextView

    // kind 10, tasks container (tabs All / My / Previous)
    val searchButton: AppCompatImageButton get() = a as AppCompatImageButton
    val filterButton: AppCompatImageButton get() = b as AppCompatImageButton
    val tabLayout: com.google.android.material.tabs.TabLayout get() = c as com.google.android.material.tabs.TabLayout
    val viewPager: androidx.viewpager2.widget.ViewPager2 get() = d as androidx.viewpager2.widget.ViewPager2

    // kind 11, filters of the previous tasks (fragment_task_filter): three filter rows and apply
    val secondaryLayout: Any? get() = a
    val aLayout: Any? get() = b
    val toolbarLayout: Any? get() = c
    val layout: AppCompatButton get() = d as AppCompatButton

    /**
     * The view model of one task. Missing numbers become 0 and a missing location point list an
     * empty one; texts and nested objects stay null.
     */
    fun mapTaskDetails(details: Any): TaskDetailsView {
        val taskDetails = details as TaskDetails
        return TaskDetailsView(
            taskDetails.id,
            taskDetails.title,
            taskDetails.hourlyRate ?: 0f,
            taskDetails.businessName,
            taskDetails.businessBranchName,
            taskDetails.businessId,
            taskDetails.childJobsCount ?: 0,
            taskDetails.city,
            taskDetails.area,
            taskDetails.distance,
            taskDetails.rating ?: 0f,
            taskDetails.businessImage,
            taskDetails.durationInMinutes ?: 0f,
            taskDetails.actualDurationInMinutes ?: 0f,
            taskDetails.totalCost ?: 0f,
            taskDetails.actualTotalCost ?: 0f,
            taskDetails.startDatetime,
            taskDetails.endDatetime,
            taskDetails.acceptJobMethod,
            taskDetails.assignedEmployee?.let { TaskViewMapper.toAssignedEmployeeView(it) },
            taskDetails.supervisorName,
            taskDetails.supervisorMobile,
            taskDetails.multiTaskTimes?.map {
                it as MultiTaskTime
                MultiTaskTimeView(
                    it.id,
                    it.hourlyRate?.toFloat() ?: 0f,
                    it.durationInMinutes ?: 0f,
                    it.actualDurationInMinutes ?: 0f,
                    it.totalCost ?: 0f,
                    it.actualTotalCost ?: 0f,
                    it.startDatetime ?: "",
                    it.endDatetime ?: ""
                )
            },
            taskDetails.minAcceptDays ?: 0,
            taskDetails.businessImages?.map {
                it as BusinessImage
                BusinessImageView(it.id, it.title, it.url)
            },
            taskDetails.description,
            taskDetails.businessReview?.map {
                it as BusinessReview
                BusinessReviewView(it.createdAt, it.feedback, it.id, it.rate)
            },
            taskDetails.instructions,
            TransactionViewMapper.toView(taskDetails.transaction),

            taskDetails.jobLocationPoint?.map { it as Double } ?: emptyList(),
            taskDetails.startJobToleranceTime ?: 0,
            taskDetails.jobPayedBy,
            taskDetails.byApplication
        )
    }
}

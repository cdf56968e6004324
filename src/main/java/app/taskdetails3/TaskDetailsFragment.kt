package app.taskdetails3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TaskDetailsInfoBinding
import app.componentfragment.TaskClickListener
import app.inflater.CompatMenuInflater
import app.points.RankingAdapter
import app.popup.AnchoredPopupMenu
import app.utils.ViewUtils
import io.jalroren.R
import javax.inject.Inject

/**
 * Task details screen. binding is set only in onCreateView. Every method below dereferences it
 * with !!, so each throws NullPointerException if called before the view exists.
 */
class TaskDetailsFragment : BaseMvpFragment<TaskDetailsFragment, TaskDetailsInfoPresenter>() {
    @JvmField
    var binding: TaskDetailsInfoBinding? = null

    override fun getPresenter(): TaskDetailsInfoPresenter {
        return taskDetailsInfoPresenter
    }

    /**
     * Injected. getPresenter throws UninitializedPropertyAccessException if it is called before
     * injection.
     */
    @Inject
    lateinit var taskDetailsInfoPresenter: TaskDetailsInfoPresenter

    @JvmField
    var adapter: RankingAdapter? = null

    /**
     * Assigned only by setupMoreMenu. MoreMenuClickListener reads it on click, and that listener
     * is attached only after this is set, in the same method.
     */
    lateinit var popup: AnchoredPopupMenu

    fun hideMoreButton() {
        ViewUtils.visible(binding!!.moreButton, false)
    }

    public override fun setupClickListeners() {
        binding!!.backButton.setOnClickListener(TaskClickListener(this, 12))
    }

    /**
     * Each call builds a new popup and a new click listener. A later call replaces both, along
     * with the task values they carry.
     */
    fun setupMoreMenu(
        url: String,
        taskId: Int,
        plannedStartDateTime: String,
        actualStartDateTime: String,
        endDateTime: String,
        isAbsent: Boolean
    ) {
        // The popup is anchored to moreButton. MoreMenuClickListener requires that anchor before
        // it will show the popup.
        popup = AnchoredPopupMenu(requireActivity(), binding!!.moreButton)
        // Menu items are inflated into the new popup's menu. MoreMenuClickListener addresses item
        // 1 by position, so the item order in this resource matters.
        CompatMenuInflater(popup.context).inflate(
            R.menu.task_details_popup_menu,
            popup.menu
        )

        binding!!.moreButton.setOnClickListener(
            MoreMenuClickListener(
                this,
                url,
                taskId,
                plannedStartDateTime,
                actualStartDateTime,
                endDateTime,
                isAbsent
            )
        )
    }

    /**
     * The multi-task time layout and the duration/time rows are kept mutually exclusive: showing
     * one hides the other two.
     */
    fun setTimeSectionVisible(visible: Boolean) {
        ViewUtils.visible(binding!!.multiTaskTimeLayout, visible)
        ViewUtils.visible(binding!!.durationLinearLayout, !visible)
        ViewUtils.visible(binding!!.timeLinearLayout, !visible)
    }

    fun setStatusIcon(drawableResDur: Int) {
        binding!!.statusImage.setImageResource(drawableResDur)
    }

    /**
     * Builds the binding by looking up each required child by id. If any lookup returns null, it
     * throws instead of returning a view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment manager attaches the returned view.
        val view = inflater.inflate(R.layout.task_details_activity, container, false)
        // Id of the view that is checked last, reported when it is missing
        var missingId = R.id.action_available_tasks_layout
        // This view is required but not stored in the binding. The same holds for duration_image,
        // iv_navigation_image, points_layout, price_image, scroll_layout and time_clock_image.
        if (ViewUtils.findChildViewById<LinearLayout>(R.id.action_available_tasks_layout, view) != null) {
            // missingId is set before each lookup, so a failure reports the first view not found.
            // For example, if address and back_button are found but calendar_image is not, the
            // exception names calendar_image.
            missingId = R.id.address
            val address = ViewUtils.findChildViewById<AppCompatTextView>(R.id.address, view)
            if (address != null) {
                missingId = R.id.back_button
                val backButton = ViewUtils.findChildViewById<AppCompatImageButton>(R.id.back_button, view)
                if (backButton != null) {
                    missingId = R.id.calendar_image
                    val calendarImage = ViewUtils.findChildViewById<AppCompatImageView>(R.id.calendar_image, view)
                    if (calendarImage != null) {
                        missingId = R.id.complex
                        val complex = ViewUtils.findChildViewById<AppCompatTextView>(R.id.complex, view)
                        if (complex != null) {
                            missingId = R.id.date_text
                            val dateText = ViewUtils.findChildViewById<AppCompatTextView>(R.id.date_text, view)
                            if (dateText != null) {
                                missingId = R.id.day_of_the_week
                                val dayOfTheWeek = ViewUtils.findChildViewById<AppCompatTextView>(R.id.day_of_the_week, view)
                                if (dayOfTheWeek != null) {
                                    missingId = R.id.duration_image
                                    // Presence check only; the view is not kept.
                                    if (ViewUtils.findChildViewById<AppCompatImageView>(R.id.duration_image, view) != null) {
                                        missingId = R.id.duration_linear_layout
                                        val durationLinearLayout = ViewUtils.findChildViewById<LinearLayout>(R.id.duration_linear_layout, view)
                                        if (durationLinearLayout != null) {
                                            missingId = R.id.duration_text
                                            val durationText = ViewUtils.findChildViewById<AppCompatTextView>(R.id.duration_text, view)
                                            if (durationText != null) {
                                                missingId = R.id.duration_title_text
                                                val durationTitleText = ViewUtils.findChildViewById<AppCompatTextView>(R.id.duration_title_text, view)
                                                if (durationTitleText != null) {
                                                    missingId = R.id.end_time_text
                                                    val endTimeText = ViewUtils.findChildViewById<AppCompatTextView>(R.id.end_time_text, view)
                                                    if (endTimeText != null) {
                                                        missingId = R.id.hours_text
                                                        val hoursText = ViewUtils.findChildViewById<AppCompatTextView>(R.id.hours_text, view)
                                                        if (hoursText != null) {
                                                            missingId = R.id.iv_business_information
                                                            val businessInformationButton = ViewUtils.findChildViewById<AppCompatImageButton>(R.id.iv_business_information, view)
                                                            if (businessInformationButton != null) {
                                                                missingId = R.id.iv_navigation_image
                                                                // Presence check only; the view is not kept.
                                                                if (ViewUtils.findChildViewById<AppCompatImageView>(R.id.iv_navigation_image, view) != null) {
                                                                    missingId = R.id.more_button
                                                                    // moreButton becomes the anchor for the popup in
                                                                    // setupMoreMenu.
                                                                    val moreButton = ViewUtils.findChildViewById<AppCompatImageButton>(R.id.more_button, view)
                                                                    if (moreButton != null) {
                                                                        missingId = R.id.multi_task_time_layout
                                                                        val multiTaskTimeLayout = ViewUtils.findChildViewById<LinearLayout>(R.id.multi_task_time_layout, view)
                                                                        if (multiTaskTimeLayout != null) {
                                                                            missingId = R.id.notes_text
                                                                            val notesText = ViewUtils.findChildViewById<AppCompatTextView>(R.id.notes_text, view)
                                                                            if (notesText != null) {
                                                                                missingId = R.id.points_layout
                                                                                // Presence check only; the view is not kept.
                                                                                if (ViewUtils.findChildViewById<LinearLayout>(R.id.points_layout, view) != null) {
                                                                                    missingId = R.id.points_text_view
                                                                                    val pointsTextView = ViewUtils.findChildViewById<AppCompatTextView>(R.id.points_text_view, view)
                                                                                    if (pointsTextView != null) {
                                                                                        missingId = R.id.preferences_section_title_text
                                                                                        val preferencesSectionTitleText = ViewUtils.findChildViewById<AppCompatTextView>(R.id.preferences_section_title_text, view)
                                                                                        if (preferencesSectionTitleText != null) {
                                                                                            missingId = R.id.price_image
                                                                                            // Presence check only; the view is not kept.
                                                                                            if (ViewUtils.findChildViewById<AppCompatImageView>(R.id.price_image, view) != null) {
                                                                                                missingId = R.id.recyclerView
                                                                                                val recyclerView = ViewUtils.findChildViewById<RecyclerView>(R.id.recyclerView, view)
                                                                                                if (recyclerView != null) {
                                                                                                    missingId = R.id.scroll_layout
                                                                                                    // Presence check only; the view is not kept.
                                                                                                    if (ViewUtils.findChildViewById<ConstraintLayout>(R.id.scroll_layout, view) != null) {
                                                                                                        missingId = R.id.status_image
                                                                                                        val statusImage = ViewUtils.findChildViewById<AppCompatImageView>(R.id.status_image, view)
                                                                                                        if (statusImage != null) {
                                                                                                            missingId = R.id.status_layout
                                                                                                            val statusLayout = ViewUtils.findChildViewById<LinearLayout>(R.id.status_layout, view)
                                                                                                            if (statusLayout != null) {
                                                                                                                missingId = R.id.status_text
                                                                                                                val statusText = ViewUtils.findChildViewById<AppCompatTextView>(R.id.status_text, view)
                                                                                                                if (statusText != null) {
                                                                                                                    missingId = R.id.time_clock_image
                                                                                                                    // Presence check only; the view is not kept.
                                                                                                                    if (ViewUtils.findChildViewById<AppCompatImageView>(R.id.time_clock_image, view) != null) {
                                                                                                                        missingId = R.id.time_linear_layout
                                                                                                                        val timeLinearLayout = ViewUtils.findChildViewById<LinearLayout>(R.id.time_linear_layout, view)
                                                                                                                        if (timeLinearLayout != null) {
                                                                                                                            missingId = R.id.time_text
                                                                                                                            val timeText = ViewUtils.findChildViewById<AppCompatTextView>(R.id.time_text, view)
                                                                                                                            if (timeText != null) {
                                                                                                                                // The root must be a ConstraintLayout, or this cast
                                                                                                                                // throws ClassCastException. Arguments are
                                                                                                                                // positional and many share a type, so swapping
                                                                                                                                // neighbours still compiles but binds the wrong
                                                                                                                                // views.
                                                                                                                                binding =
                                                                                                                                    TaskDetailsInfoBinding(
                                                                                                                                        view as ConstraintLayout,
                                                                                                                                        address,
                                                                                                                                        backButton,
                                                                                                                                        calendarImage,
                                                                                                                                        complex,
                                                                                                                                        dateText,
                                                                                                                                        dayOfTheWeek,
                                                                                                                                        durationLinearLayout,
                                                                                                                                        durationText,
                                                                                                                                        durationTitleText,
                                                                                                                                        endTimeText,
                                                                                                                                        hoursText,
                                                                                                                                        businessInformationButton,
                                                                                                                                        moreButton,
                                                                                                                                        multiTaskTimeLayout,
                                                                                                                                        notesText,
                                                                                                                                        pointsTextView,
                                                                                                                                        preferencesSectionTitleText,
                                                                                                                                        recyclerView,
                                                                                                                                        statusImage,
                                                                                                                                        statusLayout,
                                                                                                                                        statusText,
                                                                                                                                        timeLinearLayout,
                                                                                                                                        timeText
                                                                                                                                    )
                                                                                                                                // This is the only successful exit, reached only
                                                                                                                                // when every lookup above found its view.
                                                                                                                                return binding!!.getRoot()
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // "package:type/name" form of the id recorded last.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(missingId)
            )
        )
    }
}

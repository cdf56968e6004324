/*
 * Builds the task details screen and offers the view methods a presenter uses on it. onCreateView
 * inflates the layout, looks up its child views by id in a fixed order and packs the required ones
 * into binding, throwing with the id of the first one missing. Every other method reads binding,
 * so none may run before onCreateView has assigned it. setupMoreMenu creates popup and hands the
 * more button to MoreMenuClickListener, which later reads popup and the injected presenter back
 * from this fragment when tapped.
 */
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
import app.binding.RecyclerLayoutBinding2 as TaskDetailsInfoBinding
import app.componentfragment.TaskClickListener
import app.points.RankingAdapter
import androidx.appcompat.widget.PopupMenu
import app.taskdetails3.TaskDetailsFragment2 as TaskDetailsInfoPresenter
import utils.ViewUtils
import io.jalroren.R
import javax.inject.Inject

/**
 * The presenter type argument is TaskDetailsFragment2, used here under the import alias
 * TaskDetailsInfoPresenter.
 */
class TaskDetailsFragment : BaseMvpFragment<TaskDetailsFragment, TaskDetailsInfoPresenter>() {
    /**
     * Set only in onCreateView, after every required view was found. Reading it earlier throws
     * UninitializedPropertyAccessException, and a failed onCreateView leaves it unset.
     */
    lateinit var binding: TaskDetailsInfoBinding

    /**
     * Returns the injected field, so calling this before injection has run throws on the lateinit
     * read.
     */
    override fun getPresenter(): TaskDetailsInfoPresenter {
        return taskDetailsInfoPresenter
    }

    /**
     * Filled by field injection. MoreMenuClickListener reaches both its assignedEmployee and its
     * view through this field when the more button is tapped.
     */
    @Inject
    lateinit var taskDetailsInfoPresenter: TaskDetailsInfoPresenter

    lateinit var multiTaskTimesAdapter: RankingAdapter

    /**
     * Created anew by each setupMoreMenu call. MoreMenuClickListener shows it and installs its
     * item listener. Because setupMoreMenu assigns it before attaching that listener to the more
     * button, a tap through that listener finds it set.
     */
    lateinit var popup: PopupMenu

    /**
     * Hides only the button; the popup and the click listener attached to the button stay as they
     * were.
     */
    fun hideMoreButton() {
        ViewUtils.setVisible(binding!!.moreButton, false)
    }

    /**
     * Only the back button is wired here; the listener gets this fragment and the code 12, whose
     * handling is up to TaskClickListener.
     */
    override fun setupViews() {
        binding!!.backButton.setOnClickListener(TaskClickListener(this, 12))
    }

    /**
     * The six arguments are captured by MoreMenuClickListener and passed on to
     * TaskMenuItemClickListener on each tap. Calling this again builds a fresh popup and a fresh
     * button listener, so the latest values replace the earlier ones.
     */
    fun setupMoreMenu(
        url: String?,
        taskId: Int,
        plannedStartDateTime: String?,
        actualStartDateTime: String?,
        endDateTime: String?,
        isAbsent: Boolean
    ) {
        // Anchored to the more button so the menu opens at it. requireActivity throws
        // IllegalStateException when the fragment is not attached to an activity.
        popup = PopupMenu(requireActivity(), binding!!.moreButton)
        // The item order of this menu resource decides what getItem(1) in MoreMenuClickListener
        // points at. Moving items in the resource changes which item gets hidden or coloured red.
        popup.menuInflater.inflate(
            R.menu.task_details_popup_menu,
            popup.menu
        )

        // The listener holds this fragment rather than the popup, so it reads popup and the
        // presenter at tap time.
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
     * Chooses one of two time displays. Example: true shows the multi-task time layout and hides
     * the duration and time rows; false hides the multi-task layout and shows both rows.
     */
    fun setTimeSectionVisible(visible: Boolean) {
        ViewUtils.setVisible(binding!!.multiTaskTimeLayout, visible)
        // Negated so the duration row takes the opposite visibility of the multi-task layout.
        ViewUtils.setVisible(binding!!.durationLinearLayout, !visible)
        ViewUtils.setVisible(binding!!.timeLinearLayout, !visible)
    }

    /**
     * The argument is a drawable resource id, handed straight to setImageResource on the status
     * image.
     */
    fun setStatusIcon(drawableResDur: Int) {
        binding!!.statusImage.setImageResource(drawableResDur)
    }

    /**
     * Inflates the layout and looks up 30 child views one after another. The 23 that the binding
     * needs go to its constructor, and 7 more are only checked for presence. Nesting makes each
     * lookup run only if all earlier ones succeeded, so the first missing view stops the chain and
     * control falls through to the throw at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment container adds the returned view itself;
        // attaching here as well would add it twice.
        val view = inflater.inflate(R.layout.fragment_task_details_info, container, false)
        // Id of the view that is checked last, reported when it is missing
        var missingId = R.id.action_available_tasks_layout
        // Checked only for presence; this layout is not handed to the binding.
        if ((ViewUtils.findChildViewById(R.id.action_available_tasks_layout, view) as LinearLayout?) != null) {
            // missingId is updated before each lookup, so at the throw it names the view whose
            // lookup came back null.
            missingId = R.id.address
            // Casting to a nullable type lets a null result through to the check. A view of a
            // different class under this id throws ClassCastException instead of reaching the
            // throw below.
            val address = (ViewUtils.findChildViewById(R.id.address, view) as AppCompatTextView?)
            if (address != null) {
                missingId = R.id.back_button
                // This is the view that setupViews gives its click listener.
                val backButton = (ViewUtils.findChildViewById(R.id.back_button, view) as AppCompatImageButton?)
                if (backButton != null) {
                    missingId = R.id.calendar_image
                    // Lookups run strictly in this order, so when several views are missing only
                    // the first one in the order is reported.
                    val calendarImage = (ViewUtils.findChildViewById(R.id.calendar_image, view) as AppCompatImageView?)
                    if (calendarImage != null) {
                        missingId = R.id.complex
                        val complex = (ViewUtils.findChildViewById(R.id.complex, view) as AppCompatTextView?)
                        if (complex != null) {
                            missingId = R.id.date_text
                            val dateText = (ViewUtils.findChildViewById(R.id.date_text, view) as AppCompatTextView?)
                            if (dateText != null) {
                                missingId = R.id.day_of_the_week
                                val dayOfTheWeek = (ViewUtils.findChildViewById(R.id.day_of_the_week, view) as AppCompatTextView?)
                                if (dayOfTheWeek != null) {
                                    missingId = R.id.duration_image
                                    // Required by the chain but not kept, like the other lookups
                                    // whose result is only compared with null.
                                    if ((ViewUtils.findChildViewById(R.id.duration_image, view) as AppCompatImageView?) != null) {
                                        missingId = R.id.duration_linear_layout
                                        // This row and time_linear_layout are toggled against
                                        // multi_task_time_layout by setTimeSectionVisible.
                                        val durationLinearLayout = (ViewUtils.findChildViewById(R.id.duration_linear_layout, view) as LinearLayout?)
                                        if (durationLinearLayout != null) {
                                            missingId = R.id.duration_text
                                            val durationText = (ViewUtils.findChildViewById(R.id.duration_text, view) as AppCompatTextView?)
                                            if (durationText != null) {
                                                missingId = R.id.duration_title_text
                                                val durationTitleText = (ViewUtils.findChildViewById(R.id.duration_title_text, view) as AppCompatTextView?)
                                                if (durationTitleText != null) {
                                                    missingId = R.id.end_time_text
                                                    val endTimeText = (ViewUtils.findChildViewById(R.id.end_time_text, view) as AppCompatTextView?)
                                                    if (endTimeText != null) {
                                                        missingId = R.id.hours_text
                                                        val hoursText = (ViewUtils.findChildViewById(R.id.hours_text, view) as AppCompatTextView?)
                                                        if (hoursText != null) {
                                                            missingId = R.id.iv_business_information
                                                            val businessInformationButton = (ViewUtils.findChildViewById(R.id.iv_business_information, view) as AppCompatImageButton?)
                                                            if (businessInformationButton != null) {
                                                                missingId = R.id.iv_navigation_image
                                                                // Presence check only; no field of the binding
                                                                // receives this image.
                                                                if ((ViewUtils.findChildViewById(R.id.iv_navigation_image, view) as AppCompatImageView?) != null) {
                                                                    missingId = R.id.more_button
                                                                    // Example: a layout without more_button passes every
                                                                    // lookup up to iv_navigation_image. missingId then
                                                                    // becomes R.id.more_button, this lookup yields null,
                                                                    // and the exception names more_button, while later
                                                                    // views are never looked up. This button is also the
                                                                    // popup anchor in setupMoreMenu.
                                                                    val moreButton = (ViewUtils.findChildViewById(R.id.more_button, view) as AppCompatImageButton?)
                                                                    if (moreButton != null) {
                                                                        missingId = R.id.multi_task_time_layout
                                                                        // Shown or hidden by setTimeSectionVisible, opposite
                                                                        // to the duration and time rows.
                                                                        val multiTaskTimeLayout = (ViewUtils.findChildViewById(R.id.multi_task_time_layout, view) as LinearLayout?)
                                                                        if (multiTaskTimeLayout != null) {
                                                                            missingId = R.id.notes_text
                                                                            val notesText = (ViewUtils.findChildViewById(R.id.notes_text, view) as AppCompatTextView?)
                                                                            if (notesText != null) {
                                                                                missingId = R.id.points_layout
                                                                                // Only the layout is checked here; the binding keeps
                                                                                // points_text_view from the next lookup instead.
                                                                                if ((ViewUtils.findChildViewById(R.id.points_layout, view) as LinearLayout?) != null) {
                                                                                    missingId = R.id.points_text_view
                                                                                    val pointsTextView = (ViewUtils.findChildViewById(R.id.points_text_view, view) as AppCompatTextView?)
                                                                                    if (pointsTextView != null) {
                                                                                        missingId = R.id.preferences_section_title_text
                                                                                        val preferencesSectionTitleText = (ViewUtils.findChildViewById(R.id.preferences_section_title_text, view) as AppCompatTextView?)
                                                                                        if (preferencesSectionTitleText != null) {
                                                                                            missingId = R.id.price_image
                                                                                            // Presence check only, like duration_image and
                                                                                            // time_clock_image.
                                                                                            if ((ViewUtils.findChildViewById(R.id.price_image, view) as AppCompatImageView?) != null) {
                                                                                                missingId = R.id.recyclerView
                                                                                                // A RecyclerView or any subclass is accepted here;
                                                                                                // another view type under this id throws
                                                                                                // ClassCastException.
                                                                                                val recyclerView = (ViewUtils.findChildViewById(R.id.recyclerView, view) as RecyclerView?)
                                                                                                if (recyclerView != null) {
                                                                                                    missingId = R.id.scroll_layout
                                                                                                    // The scroll layout is checked for presence only.
                                                                                                    // The root itself is cast to ConstraintLayout
                                                                                                    // separately when the binding is built.
                                                                                                    if ((ViewUtils.findChildViewById(R.id.scroll_layout, view) as ConstraintLayout?) != null) {
                                                                                                        missingId = R.id.status_image
                                                                                                        // setStatusIcon writes into this image through the
                                                                                                        // binding.
                                                                                                        val statusImage = (ViewUtils.findChildViewById(R.id.status_image, view) as AppCompatImageView?)
                                                                                                        if (statusImage != null) {
                                                                                                            missingId = R.id.status_layout
                                                                                                            val statusLayout = (ViewUtils.findChildViewById(R.id.status_layout, view) as LinearLayout?)
                                                                                                            if (statusLayout != null) {
                                                                                                                missingId = R.id.status_text
                                                                                                                val statusText = (ViewUtils.findChildViewById(R.id.status_text, view) as AppCompatTextView?)
                                                                                                                if (statusText != null) {
                                                                                                                    missingId = R.id.time_clock_image
                                                                                                                    // Presence check only, and the last view that is
                                                                                                                    // dropped after checking.
                                                                                                                    if ((ViewUtils.findChildViewById(R.id.time_clock_image, view) as AppCompatImageView?) != null) {
                                                                                                                        missingId = R.id.time_linear_layout
                                                                                                                        // Toggled together with duration_linear_layout by
                                                                                                                        // setTimeSectionVisible.
                                                                                                                        val timeLinearLayout = (ViewUtils.findChildViewById(R.id.time_linear_layout, view) as LinearLayout?)
                                                                                                                        if (timeLinearLayout != null) {
                                                                                                                            missingId = R.id.time_text
                                                                                                                            // This is the last lookup; reaching its body means
                                                                                                                            // all 30 views were found.
                                                                                                                            val timeText = (ViewUtils.findChildViewById(R.id.time_text, view) as AppCompatTextView?)
                                                                                                                            if (timeText != null) {
                                                                                                                                // Constructor arguments are positional and many
                                                                                                                                // share a type, so they must follow the order the
                                                                                                                                // binding class declares. Swapping two text views
                                                                                                                                // still compiles but binds each view to the other's
                                                                                                                                // field.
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
                                                                                                                                // The only normal exit; every path that finds a null
                                                                                                                                // ends at the throw below.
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
        // getResourceName returns the full resource name of missingId in package:type/entry form,
        // so the message points at the exact missing view. The exception leaves onCreateView, and
        // binding stays unassigned.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(missingId)
            )
        )
    }
}

package multitask

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A view binding class R8 merged from several layouts: kind tells the layout, rootView holds its
 * root and a to e five of its views in constructor order. The named properties read a slot as the
 * view that layout has there; reading one of another kind throws ClassCastException.
 */
class ChooseMultiTaskBinding : ViewBinding {
    @JvmField
    val kind: Int

    @JvmField
    val rootView: View

    @JvmField
    val a: Any?

    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    constructor(root: View, a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, kind: Int) {
        this.kind = kind
        this.rootView = root
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
    }

    /** The constructor without a kind (AddressActivity's layout) builds kind 0. */
    constructor(root: View, a: Any?, b: Any?, c: Any?, d: Any?, e: Any?) : this(root, a, b, c, d, e, 0)

    override fun getRoot(): View = rootView

    // kind 3, choose_multi_task (pick the days of a multi-day task)
    val button: AppCompatButton get() = (if (kind == 0) e else a) as AppCompatButton
    val titleView: AppCompatTextView get() = b as AppCompatTextView
    val recyclerView: RecyclerView get() = (if (kind == 2) d else c) as RecyclerView
    val timesRecyclerView: RecyclerView get() = c as RecyclerView
    val shiftsCountText: AppCompatTextView get() = d as AppCompatTextView
    val shiftText: AppCompatTextView get() = e as AppCompatTextView
    // the two texts ActionLambda fills with the chosen days and hours: the chosen days (d) and their hours (e)
    val daysText: AppCompatTextView get() = shiftsCountText
    val hoursText: AppCompatTextView get() = shiftText

    // kind 4, fragment_notifications2 (notifications tab): d is the filter button, e the filter's
    // title, b the "mark all read" text
    // progressBar: see kind 2 below (slot a here, slot c there)
    val tvRetry: AppCompatTextView get() = b as AppCompatTextView
    val rvGeneric: RecyclerView get() = c as RecyclerView
    val tvDismissAll: android.widget.LinearLayout get() = d as android.widget.LinearLayout
    val filterText: AppCompatTextView get() = e as AppCompatTextView

    // kind 7, layout_task_job_details (the job's result once its time is up)
    val actionButton: AppCompatButton get() = (if (kind == 5) d else a) as AppCompatButton
    val startTimeText: AppCompatTextView get() = b as AppCompatTextView
    val costText: AppCompatTextView get() = c as AppCompatTextView
    val durationText: AppCompatTextView get() = d as AppCompatTextView
    val endTimeText: AppCompatTextView get() = e as AppCompatTextView

    // kind 2 (edu_cards_pay), layout 2131558451 (my work experiences): a the add button
    // (actionButton above), b the empty view, c the progress bar, d the list (recyclerView above),
    // e the include toolbar
    val emptyView: androidx.cardview.widget.CardView get() = b as androidx.cardview.widget.CardView
    val progressBar: android.widget.ProgressBar
        get() = (when (kind) { 4 -> a; 0 -> d; else -> c }) as android.widget.ProgressBar
    val header: app.attendance.AttendanceRepository get() = e as app.attendance.AttendanceRepository

    // kind 5 (profile area), the profile tab (fragment_profile2, ProfileFragment): the certificate
    // card (a TaggedHolder of kind 9), the loading bar, the child fragment's container, the gift cards
    // button (actionButton above, slot d) and the warnings card.
    val certificateBinding: Any? get() = a
    val loadingProgressBar: android.widget.ProgressBar get() = b as android.widget.ProgressBar
    val childFragmentContainer: androidx.fragment.app.FragmentContainerView get() = c as androidx.fragment.app.FragmentContainerView
    val warningsBlocksLayout: cardviews.CardDetailsBinding get() = e as cardviews.CardDetailsBinding

    // kind 0 (profile), activity_address (2131558430, AddressActivity): a the address text (also
    // read as addressLineText), b the close button, c the "current location" row, d the progress
    // bar (progressBar above), e the confirm button (button above)
    val addressText: AppCompatTextView get() = a as AppCompatTextView
    val addressLineText: AppCompatTextView get() = addressText
    val imageButton: androidx.appcompat.widget.AppCompatImageButton get() = b as androidx.appcompat.widget.AppCompatImageButton
    val linearLayout: android.widget.LinearLayout get() = c as android.widget.LinearLayout
}

package app.tasks.actions

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import io.jalroren.R

/**
 * A class R8 merged from several layouts' view bindings with a root and three views (also named
 * com.google.firebase.messaging.n_2, whose callers read the slots as A to D). kind tells the
 * layout; the named properties read a slot as the view that layout has there, so reading a
 * property of another kind throws ClassCastException.
 */
class FragmentPreferredJobsBinding(
    val rootView: View,
    val first: View,
    val second: View,
    val third: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val A: View get() = rootView
    val B: View get() = first
    val C: View get() = second
    val D: View get() = third

    // kind 5: choose the app language (fragment_choose_preferred_language)
    val tvLanguageOne: AppCompatButton get() = first as AppCompatButton
    val tvLanguageTwo: AppCompatButton get() = second as AppCompatButton
    val tvLanguageThree: AppCompatButton get() = third as AppCompatButton

    // kind 6: intro pager
    val nextButton: AppCompatButton get() = first as AppCompatButton
    val pager: ViewPager2 get() = second as ViewPager2
    val skipButton: AppCompatButton get() = third as AppCompatButton

    // kind 7: preferred jobs
    val editLayout: LinearLayout get() = first as LinearLayout
    val noJobsTextView: AppCompatTextView get() = second as AppCompatTextView
    val rvPreferredJobs: RecyclerView get() = third as RecyclerView

    // kind 8: one tasks list page
    val emptyTasksLayout: LinearLayout get() = first as LinearLayout
    val loadingProgressBar: ProgressBar get() = second as ProgressBar
    val recyclerView: RecyclerView get() = third as RecyclerView

    // kind 2 (edu_cards_pay): my gift cards (layout 2131558449, MyCardsActivity)
    val backbutton: AppCompatImageButton get() = first as AppCompatImageButton
    val pagerView: ViewPager2 get() = second as ViewPager2
    val tabLayout: TabLayout get() = third as TabLayout

    companion object {
        /**
         * Kind 10 (edu_cards_pay): the confirm dialog (layout dialog_confirm) of the education,
         * experience and certificate deletes: A the root (LinearLayout), B the cancel button, C the
         * confirm button, D the message.
         */
        @JvmStatic
        fun s(inflater: android.view.LayoutInflater): FragmentPreferredJobsBinding {
            val root = inflater.inflate(R.layout.dialog_confirm, null, false)
            val ids = intArrayOf(R.id.cancel_button, R.id.confirm_button, R.id.confirm_message)
            val views = ids.map { id ->
                root.findViewById<View>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            return FragmentPreferredJobsBinding(root, views[0], views[1], views[2], 10)
        }

        /**
         * kind 0: one row of the task filters (layout filter_row): the row (A), its icon (B), the
         * list of the chosen values (C) and its title (D).
         */
        @JvmStatic
        fun e(view: View): FragmentPreferredJobsBinding {
            var id = R.id.filter_row_icon
            val icon = view.findViewById<AppCompatImageView>(id)
            if (icon != null) {
                id = R.id.filter_row_list
                val list = view.findViewById<RecyclerView>(id)
                if (list != null) {
                    id = R.id.filter_row_title
                    val title = view.findViewById<AppCompatTextView>(id)
                    if (title != null) {
                        return FragmentPreferredJobsBinding(view as ConstraintLayout, icon, list, title, 0)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}

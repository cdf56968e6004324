/*
 * Holds the interview screen's fifteen views, the root included, all non-null. They are either
 * passed straight to the public constructor or found by inflate. inflate builds the layout without
 * a parent and fetches each view with ViewCompat.requireViewById, which throws
 * IllegalArgumentException for an id not under the root. A layout missing any of these ids
 * therefore fails at inflation instead of at first use.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.potyvideo.library.AndExoPlayerView
import io.jalroren.R

/**
 * The video interview screen (layout activity_interview): its toolbar texts, the instructions, the
 * recorded video with its title and date, the continue button and the progress bar.
 */
class ActivityInterviewBinding(
    val rootLayout: ConstraintLayout,
    val title: AppCompatTextView,
    val subtitle: AppCompatTextView,
    val iconView: AppCompatTextView,
    val backButton: AppCompatImageButton,
    val scrollView: ScrollView,
    val instructionsScrollView: ScrollView,
    val instructionsTextView: AppCompatTextView,
    val contentLayout: LinearLayout,
    val layout: LinearLayout,
    val videoView: AndExoPlayerView,
    val titleView: AppCompatTextView,
    val dateView: AppCompatTextView,
    val continueButton: AppCompatButton,
    val progressBar: ProgressBar
) : ViewBinding {
    /**
     * The return type is View, so callers of getRoot lose the ConstraintLayout type; rootLayout
     * itself keeps it.
     */
    override fun getRoot(): View = rootLayout

    companion object {
        /**
         * Exposes inflate to Java as a static method.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityInterviewBinding {
            // A null parent with attachToRoot false leaves the root unattached for the caller to
            // install. The cast fails if the layout's root is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_interview, null, false) as ConstraintLayout
            // Arguments are positional, and several neighbours share a type: three
            // AppCompatTextView, two ScrollView, two LinearLayout, then two more text views.
            // Swapping two such lines still compiles but binds the wrong views.
            return ActivityInterviewBinding(
                root,
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.interview_title),
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.interview_subtitle),
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.interview_icon),
                ViewCompat.requireViewById<AppCompatImageButton>(root, R.id.interview_back_button),
                ViewCompat.requireViewById<ScrollView>(root, R.id.interview_scroll_view),
                ViewCompat.requireViewById<ScrollView>(root, R.id.interview_instructions_scroll_view),
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.interview_instructions_text),
                ViewCompat.requireViewById<LinearLayout>(root, R.id.interview_content_layout),
                ViewCompat.requireViewById<LinearLayout>(root, R.id.interview_video_layout),
                ViewCompat.requireViewById<AndExoPlayerView>(root, R.id.interview_video_view),
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.interview_video_title),
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.interview_video_date),
                ViewCompat.requireViewById<AppCompatButton>(root, R.id.interview_continue_button),
                ViewCompat.requireViewById<ProgressBar>(root, R.id.interview_progress_bar)
            )
        }
    }
}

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
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityInterviewBinding {
            val root = inflater.inflate(R.layout.activity_interview, null, false) as ConstraintLayout
            return ActivityInterviewBinding(
                root,
                root.findViewById<AppCompatTextView>(R.id.interview_title),
                root.findViewById<AppCompatTextView>(R.id.interview_subtitle),
                root.findViewById<AppCompatTextView>(R.id.interview_icon),
                root.findViewById<AppCompatImageButton>(R.id.interview_back_button),
                root.findViewById<ScrollView>(R.id.interview_scroll_view),
                root.findViewById<ScrollView>(R.id.interview_instructions_scroll_view),
                root.findViewById<AppCompatTextView>(R.id.interview_instructions_text),
                root.findViewById<LinearLayout>(R.id.interview_content_layout),
                root.findViewById<LinearLayout>(R.id.interview_video_layout),
                root.findViewById<AndExoPlayerView>(R.id.interview_video_view),
                root.findViewById<AppCompatTextView>(R.id.interview_video_title),
                root.findViewById<AppCompatTextView>(R.id.interview_video_date),
                root.findViewById<AppCompatButton>(R.id.interview_continue_button),
                root.findViewById<ProgressBar>(R.id.interview_progress_bar)
            )
        }
    }
}

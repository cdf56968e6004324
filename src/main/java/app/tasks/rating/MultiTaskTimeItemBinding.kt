package app.tasks.rating

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A view binding class R8 merged from several layouts: kind tells the layout, rootView holds its
 * root and a to g seven of its views in constructor order. The named properties read a slot as the
 * view that layout has there; reading one of another kind throws ClassCastException.
 */
class MultiTaskTimeItemBinding(
    root: View,
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val kind: Int
) : ViewBinding {
    @JvmField
    val rootView: View = root

    override fun getRoot(): View = rootView

    // kind 2, layout 2131558531 (attendance objection)
    val startTimeInput: AppCompatTextView get() = a as AppCompatTextView
    val endTimeInput: AppCompatTextView get() = b as AppCompatTextView
    val closeButton: AppCompatButton get() = c as AppCompatButton
    val loadingProgressBar: ProgressBar get() = d as ProgressBar
    val startTimeValue: AppCompatTextView get() = e as AppCompatTextView
    val endTimeValue: AppCompatTextView get() = f as AppCompatTextView
    val submitButton: AppCompatButton get() = (if (kind == 3) a else g) as AppCompatButton

    // kind 5, multi_task_time_item (one day of a multi-day task)
    val card: ConstraintLayout get() = a as ConstraintLayout
    val dateText: AppCompatTextView get() = b as AppCompatTextView
    val startText: AppCompatTextView get() = b as AppCompatTextView
    val timeRangeText: AppCompatTextView get() = c as AppCompatTextView
    val selectedBackground: LinearLayout get() = d as LinearLayout
    val itemLayout: LinearLayout get() = d as LinearLayout
    val costText: AppCompatTextView get() = e as AppCompatTextView
    val checkBox: AppCompatCheckBox get() = f as AppCompatCheckBox
    val durationText: AppCompatTextView get() = g as AppCompatTextView

    // kind 3, layout 2131558549 (new password of the forgot-password flow; added by the auth
    // area): a is its submit button (submitButton above), then these
    val confirmPasswordInput: AppCompatEditText get() = b as AppCompatEditText
    val newPasswordInput: AppCompatEditText get() = c as AppCompatEditText
    val progressBar: ProgressBar get() = d as ProgressBar
    val messageText: AppCompatTextView get() = e as AppCompatTextView
    val confirmPasswordToggle: AppCompatImageButton get() = f as AppCompatImageButton
    val newPasswordToggle: AppCompatImageButton get() = g as AppCompatImageButton
}

package app.melvitia

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * Binding of the absence reasons sheet (layout 2131558526): the absent job's employee, branch,
 * date and time, the reasons list, the "other reason" option and the send button.
 */
class MelviTiaBinding(
    private val rootView: NestedScrollView,
    @JvmField val employeeNameTextView: AppCompatTextView,
    @JvmField val branchTextView: AppCompatTextView,
    @JvmField val dateTextView: AppCompatTextView,
    @JvmField val loadingProgressBar: ProgressBar,
    @JvmField val otherMelviTiaEditText: AppCompatEditText,
    @JvmField val otherMelviTiaRadioButton: AppCompatRadioButton,
    @JvmField val otherMelviTiaText: AppCompatTextView,
    @JvmField val employeeImageView: ShapeableImageView,
    @JvmField val reasonsRecyclerView: RecyclerView,
    @JvmField val confirmButton: AppCompatButton,
    @JvmField val timeTextView: AppCompatTextView
) : ViewBinding {
    /** The "other reason" radio button, as JobResultCallback names it. */
    val optionRadioButton: AppCompatRadioButton get() = otherMelviTiaRadioButton

    override fun getRoot(): NestedScrollView = rootView
}
